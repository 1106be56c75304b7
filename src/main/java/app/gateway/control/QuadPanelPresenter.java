/*
 * Drives a four-channel switch panel. Each call shows loading and then sends "2" (on) or "1" (off)
 * on one of POWER1 to POWER4, and queryStatus asks the gateway for the device state.
 */
package app.gateway.control;

import android.content.Context;

import device.stream.SwitchPoint;

//逻辑控制类
public class QuadPanelPresenter extends ControlSenderBase{

    private Context context;
    private QuadPanelView view;
    public QuadPanelPresenter(QuadPanelView view, Context context){
        this.context = context;
        this.view = view;
    }

    /**
     * 第一路开启
     * @param uuidStr
     */
    public void turnFirstOn(String uuidStr){

        view.showLoading();
        // First channel uses POWER1; each following pair moves one stream up, and only the state
        // string separates on from off.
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
        // Off is sent as "1", matching the other channel pairs.
        sendControl(uuidStr, SwitchPoint.POWER2.streamid(),"1",context);
    }

    /**
     * 第三路开启
     * @param uuidStr
     */
    public void turnThirdOn(String uuidStr){

        view.showLoading();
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

    /**
     * 第四路开启
     * @param uuidStr
     */
    public void turnFourthOn(String uuidStr){

        view.showLoading();
        // The fourth pair targets POWER4.
        sendControl(uuidStr, SwitchPoint.POWER4.streamid(),"2",context);
    }
    /**
     * 第四路关闭
     * @param uuidStr
     */
    public void turnFourthOff(String uuidStr){
        view.showLoading();
        sendControl(uuidStr, SwitchPoint.POWER4.streamid(),"1",context);
    }

    public void queryStatus(String uuidStr){
        // Sends code 2010 with the device uuid through sendQuery; this presenter receives no
        // reply.
        sendQuery(uuidStr,context);
    }
}
