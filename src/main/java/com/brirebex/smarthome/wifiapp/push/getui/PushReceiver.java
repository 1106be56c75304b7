/*
 * Receives Getui push SDK broadcasts and branches on the integer "action" extra. Pass-through
 * payloads are acknowledged to the SDK, turned into text and routed by their JSON "code" field.
 * Device reports go to the device-message callback, and every other code goes to the general
 * message decoder. A received client id is forwarded to the application, while online state and
 * tag-setting results are only logged. Both forwarding paths do nothing when AppApplication cannot
 * be obtained from the context.
 */
package com.brirebex.smarthome.wifiapp.push.getui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.igexin.sdk.PushManager;
import com.brirebex.smarthome.base.util.JsonUtils;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.push.PushConstant;
import com.brirebex.smarthome.wifiapp.push.PushDeviceMsgData;
import com.brirebex.smarthome.wifiapp.push.PushMsgData;

import org.json.JSONObject;

/**
 * 接收个推的广播: 透传消息、cid、在线状态和设置标签结果
 */
public class PushReceiver extends BroadcastReceiver {

    public static final String TAG = "GetuiPushReceiver";

    /**
     * Every log in this receiver goes through these two helpers at error level under one tag, full
     * payload text included.
     */
    public static void log(String msg) {
        Log.e(TAG, msg);
    }

    public static void log(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }

    /**
     * 获取cid
     */
    private void onGetClientId(Context context, String cid) {
        // When from returns null the cid is dropped here and nothing retries it.
        AppApplication appApplication = AppApplication.from(context);
        if (appApplication != null) {
            appApplication.geTuiOnGetClientId(cid);
        }
    }

    /**
     * 获取消息
     */
    private void onGetMsgData(Context context, String json) {
        // The null check comes before logging, so without an application the payload is not even
        // logged.
        AppApplication appApplication = AppApplication.from(context);
        if (appApplication != null) {
            log(json);
            try {
                JSONObject object = new JSONObject(json);
                // getString throws when "code" is missing, and the catch below then logs it
                // without calling any handler.
                String code = object.getString("code");
                if (code.equals(PushConstant.CODE_DEVALARM)) {//设备上报数据通知
                    PushDeviceMsgData pushDeviceMsgData = JsonUtils.fromJson(json, PushDeviceMsgData.class);
                    log("pushDeviceMsgData = " + pushDeviceMsgData);
                    appApplication.geTuiOnGetDeviceMsgData(pushDeviceMsgData, json);
                } else {
                    // Any code other than the device-report one, unknown codes included, takes
                    // this general path.
                    PushMsgData pushMsgData = PushConstant.geTuiMsgDataDecode(json);
                    log("pushMsgData = " + pushMsgData);
                    appApplication.geTuiOnGetMsgData(pushMsgData, json);
                }
            } catch (Exception e) {
                log("onGetMsgData", e);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle data = intent.getExtras();
        log("onReceive() action=" + data.getInt("action"));

        switch (data.getInt("action")) {

            case 10001:
                // 获取透传数据
                byte[] payload = data.getByteArray("payload");

                String taskid = data.getString("taskid");
                String messageid = data.getString("messageid");

                // 第三方回执调用接口
                boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
                System.out.println("第三方回执接口调用" + (result ? "成功" : "失败"));

                if (payload != null) {
                    // The bytes are decoded with the platform default charset before JSON parsing.
                    String payloadText = new String(payload);
                    log("receiver payload : " + payloadText);
                    onGetMsgData(context, payloadText);
                }
                break;
            case 10002:
                // 获取ClientID(CID)
                String cid = data.getString("clientid");

                log("onReceive() action=cid=" + cid);

                onGetClientId(context, cid);
                break;
            case 10007:
                // The online state is logged only; nothing is stored.
                boolean online = data.getBoolean("onlineState");
                log("online = " + online);
                break;

            case 10009:
                String sn = data.getString("sn");
                String code = data.getString("code");
                // This default also covers codes missing from the list below, which fall to the
                // empty default branch.
                String text = "设置标签失败, 未知异常";
                switch (Integer.valueOf(code)) {
                    case 0:
                        text = "设置标签成功";
                        break;
                    case 20001:
                        text = "设置标签失败, tag数量过大, 最大不能超过200个";
                        break;
                    case 20002:
                        text = "设置标签失败, 频率过快, 两次间隔应大于1s";
                        break;
                    case 20003:
                        text = "设置标签失败, 标签重复";
                        break;
                    case 20004:
                        text = "设置标签失败, 服务未初始化成功";
                        break;
                    case 20005:
                        text = "设置标签失败, 未知异常";
                        break;
                    case 20006:
                        text = "设置标签失败, tag 为空";
                        break;
                    case 20008:
                        text = "还未登录成功";
                        break;
                    case 20009:
                        text = "该应用已经在黑名单中,请联系售后支持!";
                        break;
                    case 20010:
                        text = "已存 tag 超过限制";
                        break;
                    default:
                        break;
                }
                // The tag outcome is only logged; for example, code "20002" logs the too-frequent
                // message and nothing else happens.
                log("settag result sn = " + sn + ", code = " + code);
                log("settag result sn = " + text);
                break;

            default:
                break;
        }
    }
}
