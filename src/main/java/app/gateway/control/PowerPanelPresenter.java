/*
 * Drives a four-channel power panel. Each switch call shows loading and then sends "2" (on) or "1"
 * (off) on POWER1 through POWER4. The presenter also reports a device uuid with code 2034 and
 * queries state with code 2010.
 */
package app.gateway.control;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.json.PreferenceUtils;
import device.stream.SwitchPoint;
import gateway.net.TcpGatewayClient;

//逻辑控制类
public class PowerPanelPresenter extends ControlSenderBase{

    private Context context;
    private PowerPanelView view;
    public PowerPanelPresenter(PowerPanelView view, Context context){
        this.context = context;
        this.view = view;
    }

    /**
     * 第一路开启
     * @param uuidStr
     */
    public void turnFirstOn(String uuidStr){

        view.showLoading();
        // Channel one uses POWER1; the other methods follow the same shape, changing only the
        // stream and the state string.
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
        // The second pair targets POWER2 with the same on and off states.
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
        // The third pair targets POWER3.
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

    /**
     * Builds the same code 2034 report as the other panel presenters: the preference-stored
     * gateway uuid at the top level and the device uuid under "msg". JSON errors are only printed.
     */
    public void reportUuid(String deviceUuid) {

        JSONObject json = new JSONObject();
        JSONObject msgJson = new JSONObject();
        try {
            json.put("code", 2034);
            // Falls back to an empty string when "offline_uuid" is unset.
            json.put("uuid",PreferenceUtils.getString(context,"offline_uuid",""));
            msgJson.put("uuid", deviceUuid);
            json.put("msg", msgJson);
            TcpGatewayClient tcpClient = TcpGatewayClient.getInstance(context);
            tcpClient.send(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void queryStatus(String uuidStr){
        // Delegates to sendQuery, which sends code 2010 with this uuid.
        sendQuery(uuidStr,context);
    }
}
