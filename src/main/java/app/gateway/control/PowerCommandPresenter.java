/*
 * Implements the power on/off contract by showing loading and then sending state "2" or "1" on the
 * POWER1 stream of the given device.
 */
package app.gateway.control;

import android.content.Context;

import device.stream.SwitchPoint;

//强电命令绑定的业务
public class PowerCommandPresenter extends ControlSenderBase implements PowerCommandListener {

    private PowerCommandView view;


    public PowerCommandPresenter(PowerCommandView view) {
        this.view = view;
    }

    //强电命令绑定的开操作
    @Override
    public void powerOn(String deviceUuid, Context context) {
        view.showLoading();
        // The context comes from the caller on each call, because this presenter stores none.
        sendControl(deviceUuid, SwitchPoint.POWER1.streamid(),"2",context);
    }

    //强电命令绑定的关操作
    @Override
    public void powerOff(String deviceUuid, Context context) {
        view.showLoading();
        sendControl(deviceUuid, SwitchPoint.POWER1.streamid(),"1",context);
    }
}
