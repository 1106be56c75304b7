/*
 * Sets a device's work mode through the WORK1 curtain stream after showing loading: "2" on, "1"
 * off, "3" auto.
 */
package app.gateway.control;

import android.content.Context;

import device.stream.CurtainStream;

//逻辑控制类
public class WorkModePresenter extends ControlSenderBase{

    WorkModeView view;

    public WorkModePresenter(WorkModeView view) {
        this.view = view;
    }

    public void setWorkOn(String deviceId, Context context){
        view.showLoading();
        sendControl(deviceId, CurtainStream.WORK1.streamid(),"2",context);
    }


    public void setWorkOff(String deviceId,Context context){
        view.showLoading();
        sendControl(deviceId, CurtainStream.WORK1.streamid(),"1",context);
    }

    public void setWorkAuto(String deviceId,Context context){
        view.showLoading();
        // Auto sends state "3" on WORK1; the context is taken per call.
        sendControl(deviceId, CurtainStream.WORK1.streamid(),"3",context);
    }
}
