/*
 * Shared senders that build JSON messages and push them through the TcpGatewayClient instance for
 * the context: a one-entry control command and a status query.
 */
package app.gateway.control;

import android.content.Context;

import com.brirebex.offlinegateway.bean.ControlBean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.json.JsonUtil;
import gateway.net.TcpGatewayClient;

/**========        类描述    ========
 *  @类名: ControlSenderBase
 * @description: 公共硬件控制逻辑基类
 */

public class ControlSenderBase {
    /**
     * Wraps one stream id and state in a single-element control list and packs it with the uuid
     * under code 1002. It serialises that through JsonUtil and re-parses the text as a JSONObject
     * for sending. Any exception is printed and swallowed, so callers get no failure signal.
     */
    public void sendControl(String uuidStr, String streamId, String controlState, Context context){
        try {
            ArrayList<ControlBean.Control> controlList = new ArrayList<>();
            controlList.add(new ControlBean.Control(streamId, controlState));
            ControlBean controlBean = new ControlBean(controlList,uuidStr,1002);
            JSONObject json = new JSONObject(JsonUtil.toJsonWithStringAdapter(controlBean));
            TcpGatewayClient tcpClient = TcpGatewayClient.getInstance(context);
            tcpClient.send(json);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Package-private query carrying only code 2010 and the uuid, with no msg object; only
     * JSONException is caught here.
     */
    void sendQuery(String uuidStr,Context context){
        try {
            JSONObject json = new JSONObject();
            json.put("code", 2010);
            json.put("uuid", uuidStr);
            TcpGatewayClient tcpClient = TcpGatewayClient.getInstance(context);
            tcpClient.send(json);
        }catch (JSONException e){
            e.printStackTrace();
        }

    }

}
