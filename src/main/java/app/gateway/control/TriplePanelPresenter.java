/*
 * Drives a three-channel switch panel. Each switch call shows loading and then sends "2" (on) or
 * "1" (off) on POWER1, POWER2 or POWER3, and queryStatus asks the gateway for the device state.
 */
package app.gateway.control;

import android.content.Context;

import device.stream.SwitchPoint;

//逻辑控制类
public class TriplePanelPresenter extends ControlSenderBase{

    private Context context;
    private TriplePanelView view;
    public TriplePanelPresenter(TriplePanelView view, Context context){
        this.context = context;
        this.view = view;
    }

    /**
     * 第一路开启
     * @param uuidStr
     */
    public void turnFirstOn(String uuidStr){

        view.showLoading();
        // POWER1 with state "2"; the other pairs change only the stream and the state.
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
        // Second channel targets POWER2.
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

    /**
     * 第三路开启
     * @param uuidStr
     */
    public void turnThirdOn(String uuidStr){

        view.showLoading();
        // Third channel targets POWER3, the last one this presenter drives.
        sendControl(uuidStr, SwitchPoint.POWER3.streamid(),"2",context);
    }
    /**
     * 第三路关闭
     * @param uuidStr
     */
    public void turnThirdOff(String uuidStr){
        view.showLoading();
        sendControl(uuidStr, SwitchPoint.POWER3.streamid(),"1",context);
    }


    public void queryStatus(String uuidStr){
        // Delegates to sendQuery, which sends code 2010 with this uuid.
        sendQuery(uuidStr,context);
    }
}
