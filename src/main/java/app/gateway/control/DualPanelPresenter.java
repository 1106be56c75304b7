/*
 * Drives a two-channel switch panel. Each switch call first shows the view's loading state, then
 * sends an on or off state for the POWER1 or POWER2 stream. queryStatus asks the gateway for the
 * device state.
 */
package app.gateway.control;

import android.content.Context;

import device.stream.SwitchPoint;

//逻辑控制类
public class DualPanelPresenter extends ControlSenderBase{

    private Context context;
    private DualPanelView view;
    public DualPanelPresenter(DualPanelView view, Context context){
        this.context = context;
        this.view = view;
    }

    /**
     * 第一路开启
     * @param uuidStr
     */
    public void turnFirstOn(String uuidStr){

        view.showLoading();
        // State "2" means on and "1" means off across these presenters. Loading is shown before
        // the send, and no completion or failure is reported back here.
        sendControl(uuidStr, SwitchPoint.POWER1.streamid(),"2",context);
    }
    /**
     * 第一路关闭
     * @param uuidStr
     */
    public void turnFirstOff(String uuidStr){
        view.showLoading();
        sendControl(uuidStr, SwitchPoint.POWER1.streamid(),"1",context);
    }

    /**
     * 第二路开启
     * @param uuidStr
     */
    public void turnSecondOn(String uuidStr){

        view.showLoading();
        sendControl(uuidStr, SwitchPoint.POWER2.streamid(),"2",context);
    }
    /**
     * 第二路关闭
     * @param uuidStr
     */
    public void turnSecondOff(String uuidStr){
        view.showLoading();
        sendControl(uuidStr, SwitchPoint.POWER2.streamid(),"1",context);
    }


    public void queryStatus(String uuidStr){
        // Sends code 2010 with the device uuid; any reply arrives through the TCP client, not
        // through this presenter.
        sendQuery(uuidStr,context);
    }
}
