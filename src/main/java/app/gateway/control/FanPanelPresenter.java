/*
 * Single-channel fan presenter. It shows loading and then sends state "2" (on) or "1" (off) on the
 * POWER1 stream.
 */
package app.gateway.control;

import android.content.Context;

import device.stream.SwitchPoint;

//逻辑控制类
public class FanPanelPresenter extends ControlSenderBase{

    private Context context;
    private FanPanelView view;
    public FanPanelPresenter(FanPanelView view, Context context){
        this.context = context;
        this.view = view;
    }

    /**
     * 第一路开启
     * @param uuidStr
     */
    public void turnFirstOn(String uuidStr){

        view.showLoading();
        sendControl(uuidStr, SwitchPoint.POWER1.streamid(),"2",context);
    }
    /**
     * 第一路关闭
     * @param uuidStr
     */
    public void turnFirstOff(String uuidStr){
        view.showLoading();
        // Same stream as turnFirstOn; only the state string differs.
        sendControl(uuidStr, SwitchPoint.POWER1.streamid(),"1",context);
    }
}
