/*
 * Reports a device uuid to the gateway as a code 2034 message. The gateway uuid from the
 * "offline_uuid" preference is at the top level, and the device uuid is under "msg".
 */
package app.gateway.control;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.json.PreferenceUtils;
import gateway.net.TcpGatewayClient;

public class LightPanelPresenter extends ControlSenderBase{
    private Context context;
    private LightPanelView view;
    public LightPanelPresenter(LightPanelView view,Context context){
        this.context = context;
        this.view = view;
    }

    public void reportUuid(String deviceUuid) {

        JSONObject json = new JSONObject();
        JSONObject msgJson = new JSONObject();
        try {
            json.put("code", 2034);
            // An unset preference gives an empty string, and the report is still sent.
            json.put("uuid",PreferenceUtils.getString(context,"offline_uuid",""));
            msgJson.put("uuid", deviceUuid);
            json.put("msg", msgJson);
            TcpGatewayClient tcpClient = TcpGatewayClient.getInstance(context);
            tcpClient.send(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
