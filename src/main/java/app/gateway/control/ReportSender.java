/*
 * Sends scene requests to the gateway as JSON with a numeric code. Code 2017 opens a scene, 2015
 * opens the scene list and 2013 edits a scene; each carries the "offline_uuid" preference and an
 * empty token.
 */
package app.gateway.control;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.json.PreferenceUtils;
import gateway.net.TcpGatewayClient;
import scene.SceneActionCallback;
import scene.SceneNavigator;

public class ReportSender implements SceneActionCallback {

    private SceneNavigator listener;


    public ReportSender(SceneNavigator listener){
        this.listener = listener;
    }

    /**
     * Chooses the id key by code: 2013 puts the scene id under "id", 2017 under "sceneid", and any
     * other code, such as 2015, sends only the token.
     */
    private void sendReport(String sceneId,Context context,int type){
        JSONObject json = new JSONObject();
        JSONObject msgJson = new JSONObject();
        try {
            msgJson.put("token", "");
            if (type==2013){
                msgJson.put("id", sceneId);
            }else if (type==2017){
                msgJson.put("sceneid", sceneId);
            }
            json.put("code", type);
            // An unset preference becomes an empty string rather than stopping the send.
            json.put("uuid",PreferenceUtils.getString(context,"offline_uuid",""));
            json.put("msg", msgJson);
            TcpGatewayClient tcpClient = TcpGatewayClient.getInstance(context);
            tcpClient.send(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openScene(String scene_id,Context context) {

        sendReport(scene_id,context,2017);
    }

    @Override
    public void openSceneList(Context context) {

        // The empty scene id is never written, because code 2015 matches neither branch in
        // sendReport.
        sendReport("",context,2015);
    }

    @Override
    public void editScene(String scene_id,Context context) {

        // Editing uses code 2013, so the id is stored under "id" rather than "sceneid".
        sendReport(scene_id,context,2013);
    }
}
