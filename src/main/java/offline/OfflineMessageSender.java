/*
 * Builds offline gateway messages and hands each one to the TcpGatewayClient singleton for the
 * given context. Most methods build a JSON envelope holding a numeric code, the uuid stored in
 * preferences under "offline_uuid" and a msg object made from the arguments. sendControl instead
 * serialises a ControlBean into the same kind of JSONObject. Every method catches its own
 * exceptions and prints them, so callers are never told whether a send happened.
 */
package offline;

import android.content.Context;

import com.brirebex.offlinegateway.bean.ControlBean;
import com.brirebex.offlinegateway.bean.OfflineGetVirDevsResponse;

import java.util.ArrayList;

import app.json.JsonUtil;
import app.json.PreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

import gateway.net.TcpGatewayClient;

public class OfflineMessageSender {

    /**
     * 设备新增信息
     */
    public static void sendDeviceInfo(Context context, OfflineGetVirDevsResponse.VirDevInfo bean) {
        JSONObject obj = new JSONObject();
        JSONObject msg = new JSONObject();
        try {

            //msg转json
            msg.put("deviceid", bean.deviceid);
            msg.put("name", bean.name);
            msg.put("modelno", bean.modelno);
            msg.put("devicetype", bean.devicetype);
            msg.put("cmdtype", bean.cmdtype);
            msg.put("cmdid", bean.cmdid);
            msg.put("brand", bean.brand);
            msg.put("sortno", bean.sortno);
            msg.put("remark", bean.remark);
            msg.put("ext1", bean.ext1);

            // Each sender uses its own code: 2041 here, 2042 for the update, 2043 for the identity
            // message, 2044 for removal and 2045 for the key value.
            obj.put("code", 2041);
            // If no uuid was ever stored under "offline_uuid", the default empty string is sent in
            // its place.
            obj.put("uuid", PreferenceUtils.get(context, "offline_uuid", ""));
            obj.put("msg", msg);

            // Reached only when every put succeeded. A JSONException skips the send, and the only
            // trace left is the printed stack trace.
            TcpGatewayClient.getInstance(context).send(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 控制 include type and value
     */
    public static void sendControl(Context context, String type, String value) {
        try {
            // Read before the bean is built, using the same preference key and default as the
            // other senders.
            String uuid = PreferenceUtils.get(context, "offline_uuid", "");

            ArrayList<ControlBean.Control> datas = new ArrayList<>();
            ControlBean.Control control = new ControlBean.Control(type, value);
            datas.add(control);

            // The list holds exactly one Control made from type and value. It is passed with the
            // uuid and the number 1002 into ControlBean.
            ControlBean bean = new ControlBean(datas, uuid, 1002);

            // The bean is turned into a JSON string and parsed back into a JSONObject, which is
            // the type send accepts. A failure in either step falls into the broad catch, and
            // nothing is sent.
            JSONObject obj = new JSONObject(JsonUtil.toJsonWithStringAdapter(bean));

            TcpGatewayClient.getInstance(context).send(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送设备 id 与设备类型
     */
    public static void sendDeviceIdentity(Context context, String id, String devicetype) {
        JSONObject obj = new JSONObject();
        JSONObject msg = new JSONObject();
        try {

            //msg转json
            msg.put("id", id);
            // The envelope for this message is built in the same way as the others, with code
            // 2043.
            msg.put("devicetype", devicetype);

            obj.put("code", 2043);
            obj.put("uuid", PreferenceUtils.get(context, "offline_uuid", ""));
            obj.put("msg", msg);

            TcpGatewayClient.getInstance(context).send(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设备删除
     */
    public static void sendDeviceRemoval(Context context, String uuid) {
        JSONObject obj = new JSONObject();
        JSONObject msg = new JSONObject();
        try {

            //msg转json
            msg.put("uuid", uuid);

            // The msg uuid is the argument that names what to remove. The envelope uuid next to it
            // is the separate value read from preferences.
            obj.put("code", 2044);
            obj.put("uuid", PreferenceUtils.get(context, "offline_uuid", ""));
            obj.put("msg", msg);

            TcpGatewayClient.getInstance(context).send(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录键值
     */
    public static void sendKeyValue(Context context, String type, String value) {
        JSONObject obj = new JSONObject();
        JSONObject msg = new JSONObject();
        try {

            //msg转json
            msg.put("type", type);
            // The type and value go under code 2045 as plain strings inside msg.
            msg.put("value", value);

            obj.put("code", 2045);
            obj.put("uuid", PreferenceUtils.get(context, "offline_uuid", ""));
            obj.put("msg", msg);

            TcpGatewayClient.getInstance(context).send(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static void sendDeviceUpdate(Context context, OfflineGetVirDevsResponse.VirDevInfo bean) {
        JSONObject obj = new JSONObject();
        JSONObject msg = new JSONObject();
        try {

            //msg转json
            msg.put("id", bean.id);
            // Puts the same fields as sendDeviceInfo, with bean.id added first, so the receiver
            // can tell which record is being updated.
            msg.put("deviceid", bean.deviceid);
            msg.put("name", bean.name);
            msg.put("modelno", bean.modelno);
            msg.put("devicetype", bean.devicetype);
            msg.put("cmdtype", bean.cmdtype);
            msg.put("cmdid", bean.cmdid);
            msg.put("brand", bean.brand);
            msg.put("sortno", bean.sortno);
            msg.put("remark", bean.remark);
            msg.put("ext1", bean.ext1);

            // Uses 2042 instead of 2041; apart from that the envelope matches the one built by
            // sendDeviceInfo.
            obj.put("code", 2042);
            obj.put("uuid", PreferenceUtils.get(context, "offline_uuid", ""));
            obj.put("msg", msg);

            TcpGatewayClient.getInstance(context).send(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
