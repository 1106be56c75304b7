/*
 * Receives callbacks from the push SDK's intent service and routes them into the application
 * object. Each pass-through message is first acknowledged with a feedback call. Its payload bytes
 * are turned into a string, parsed as JSON and sent by their "code" field to one of three
 * application handlers, and each handler also gets the raw string. A new client id is handed to
 * the application to bind together with the application's current token. Both paths stop early
 * without effect when AppApplication.from yields null, and the other callbacks only log or do
 * nothing.
 */
package com.brirebex.smarthome.wifiapp.push.getui;

import android.content.Context;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.push.PushConstant;
import com.brirebex.smarthome.wifiapp.push.PushDeviceMsgData;
import com.brirebex.smarthome.wifiapp.push.PushMsgData;
import com.brirebex.smarthome.wifiapp.push.YsPushMsgData;

import app.json.DeviceUtils;
import app.json.JsonUtil;

import org.json.JSONObject;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执
 */
public class RSDIntentService extends GTIntentService {
    private static final java.lang.String TAG = "GeTuiIntentService";

    /**
     * Both log helpers write at error level under the shared tag, so payloads and parse failures
     * show up even in error-filtered logcat.
     */
    public static void log(String text) {
        Log.e(TAG, text);
    }

    public static void log(String text, Throwable throwable) {
        Log.e(TAG, text, throwable);
    }

    @Override
    public void onReceiveServicePid(Context context, int i) {
        Log.e(TAG, "onReceiveServicePid -> " + i);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // 获取透传（payload）数据
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        // Feedback is sent before the payload null check, so a message is acknowledged even when
        // it carries no data; the boolean result only picks the console text.
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        System.out.println("第三方回执接口调用" + (result ? "成功" : "失败"));
        if (payload != null) {
            // Bytes are decoded with the platform default charset before the JSON parse; a null
            // payload ends the callback after acknowledgement.
            String data = new String(payload);
            Log.e(TAG, "receiver payload : " + data);
            onGetMsgData(context, data);
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e(TAG, "onReceive() action=cid=" + clientid);
        onGetClientId(context, clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        Log.d(TAG, "onNotificationMessageClicked: 点击了推送消息");
    }

    /**
     * 接入推送成功获取token后产生的回调<br>
     * 处理获取token后的一些后续操作
     * @param token
     */
    private void onGetClientId(Context context, String token) {
        Log.e(TAG, "onGetClientId = " + token);
        // The cid the push SDK holds is read before the application check, so it is logged even
        // when binding is skipped.
        String ret = PushManager.getInstance().getClientid(context);
        Log.e("SystemUtils", "RSDIntentService ret = " + ret);
        // With no application the callback ends here, so the cid is only logged and never bound.
        AppApplication app = AppApplication.from(context);
        if (app == null) return;
        // The client id from the callback, not the one read above, is bound together with the
        // token held by the application singleton.
        app.bindPushId(token, AppApplication.getInstance().getToken());// 绑定移动推送id
    }

    /**
     * 处理用户数据推送 或 设备信息推送
     * @param msgData
     */
    private void onGetMsgData(Context context, String msgData) {
        // Checked before parsing, so with no application the payload is dropped without reaching
        // any handler.
        AppApplication app = AppApplication.from(context);
        if (app == null) return;

        log(msgData);

        try {
            JSONObject jsonObject = new JSONObject(msgData);
            // getString throws when "code" is missing, which lands in the catch below and drops
            // the message.
            String code = jsonObject.getString("code");
            // Four codes are parsed into a device message with JsonUtil; e.g. a payload with code
            // T1003 goes to geTuiOnGetDeviceMsgData along with its raw text.
            if (code.equals("T1004")
                    || code.equals("T1003")
                    || code.equals("T1006")
                    || code.equals("T1010")) {
                PushDeviceMsgData pushDeviceMsgData = JsonUtil.fromJson2(msgData, PushDeviceMsgData.class);
                log("pushDeviceMsgData = " + pushDeviceMsgData);
                app.geTuiOnGetDeviceMsgData(pushDeviceMsgData, msgData);
            } else if (code.equals("T1101")
                    || code.equals("T1102")
                    || code.equals("T1104")
                    || code.equals("T1103")) {
                // A second group of four codes is parsed by YsPushMsgData.getData instead of
                // JsonUtil.
                app.geTuiOnGetYsPushMsgData(YsPushMsgData.getData(msgData), msgData);
            } else {
                // Any other code, including unknown ones, falls through to the generic decoder in
                // PushConstant.
                PushMsgData pushMsgData = PushConstant.geTuiMsgDataDecode(msgData);
                log("pushMsgData = " + pushMsgData);
                app.geTuiOnGetMsgData(pushMsgData, msgData);
            }
        } catch (Exception e) {
            // Malformed JSON, a failed decode or an exception from a handler is logged and
            // swallowed, so the service callback always returns normally.
            log("onGetMsgData", e);
        }
    }
}
