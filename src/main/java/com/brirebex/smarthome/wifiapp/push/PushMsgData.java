/*
 * Parses one push payload string into public fields and, depending on its code, into a typed
 * sub-message kept in sub. The constructor reads every top-level key with optString, so absent
 * keys become empty strings, then passes the parsed object to initSub, which picks a nested class
 * by code. Callers then fetch that object through the getSub accessors, each of which returns null
 * when sub holds another type. If the string is not valid JSON, the error is logged and every
 * parsed field, including sub, stays null. getShowTime turns the t field into epoch milliseconds.
 */
package com.brirebex.smarthome.wifiapp.push;

import android.text.TextUtils;
import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import app.json.ByteEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import com.brirebex.smarthome.device.uuida.UUIDA;

import app.device.helper.DeviceTimerKt;

/**
 * 解析推送数据
 */
public class PushMsgData {
    /**
     * Raw payload as given to the constructor, kept even when parsing fails.
     */
    public String json;

    //基本数据
    public String _t;//_t 保留关键字，以私有化分类标志，仅为辅助信息，底层可忽略
    public String t;//消息时间，格式 yyyy-MM-dd HH:mm:ss
    public String area;
    public String code;

    public String desc;//自定义描述
    public String msg;//json串，已经做拼装 自行解析【可选】

    /**
     * Set only for code T0006, from device.uuid, before the device-model lookup, so it can be
     * filled while sub stays null.
     */
    public String uuid;

    public String fromcustomer;//源自主设备uuid，终端id

    public String snid;//传感器编号

    public String snname;//传感器名称

    public String sound;//ios用的提示音文件

    public String terAcct;//设备账号

    public String title;

    /** 推送的设备id*/
    public String deviceid;
    /** 推送的设备名字*/
    public String devicename;

    /** 子数据*/
    public Object sub;

    /**
     * Leaves every field null; only the String constructor fills them.
     */
    public PushMsgData() {
    }

    /**
     * Runs after the top-level fields are read. The json argument is the already parsed payload,
     * so sub-messages read from that same object rather than from msg.
     */
    private void initSub(String code, JSONObject json) throws JSONException {
        // A parse failure passes a null object, and a payload without a code arrives here as an
        // empty string from optString, so both cases end with sub null.
        if (json == null || TextUtils.isEmpty(code)){
            Log.e("GetuiPushReceiver", "json == null || TextUtils.isEmpty(code)");
            return;
        }

        // Codes with no case here, such as T1004 or T0003, leave sub null; only four codes can
        // produce a sub-message.
        switch (code) {
            case PushConstant.CODE_SHARE:
                sub = new SubShareMessage(json);
                break;
            // Unshare payloads are read with the same fields as share payloads, so both produce a
            // SubShareMessage.
            case PushConstant.CODE_UNSHARE:
                sub = new SubShareMessage(json);
                break;
            case PushConstant.CODE_FENMENO_MSG:
                sub = new SubFenmeNoMessage(json);
                break;
            case PushConstant.CODE_OPEN_CAMERA:
                JSONObject jsonObject = json.optJSONObject("device");
                // A missing "device" object leaves uuid and sub null.
                if (jsonObject == null) return;
                uuid = jsonObject.optString("uuid");

                // When the lookup returns null, the method ends with uuid set but sub still null.
                UUIDA uuidA = UUIDA.getUuidA(this.uuid);
                if (uuidA == null) return;

                // 带屏大门锁
                if (DeviceTimerKt.isW4Series(uuidA)) {
                    sub = new OpenCameraMessage(json);
                }else if(uuidA == UUIDA.ATARW3A1 || uuidA == UUIDA.ATARW3A2){//猫眼
                    sub = new OpenFenmenoMessage(json);
                }

                break;

        }
    }

    /**
     * 消息时间
     *
     * 单位是毫秒，从1970 1/1 00:00:00开始
     */
    public long getShowTime() {
        // A null t means the constructor never parsed the JSON, and -1 marks that case rather than
        // a real time.
        if(t == null) return -1;

        // An empty t, from a payload without the key, falls back to the current time, as does a
        // parse failure below.
        if (TextUtils.isEmpty(t)) {
            return System.currentTimeMillis();
        } else {
            // The pattern is read in the device's default time zone. parse(String) reads from the
            // start and ignores trailing text, so extra characters after the seconds still
            // succeed.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            try {
                return simpleDateFormat.parse(t).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            return System.currentTimeMillis();
        }

    }

    /** 获取推送的摄像头消息*/
    public OpenCameraMessage getSubCameraMessage() {
        // Each accessor returns sub only when it holds the requested class, so callers get null
        // both for other codes and for failed parsing.
        if (sub == null) return null;
        if (sub instanceof OpenCameraMessage) {
            return (OpenCameraMessage) sub;
        } else {
            return null;
        }
    }

    /** 获取猫眼呼入的消息*/
    public SubFenmeNoMessage getSubFenmeNoMessage() {
        if (sub == null) return null;
        if (sub instanceof SubFenmeNoMessage) {
            return (SubFenmeNoMessage) sub;
        } else {
            return null;
        }
    }

    /** 获取打开猫眼的消息*/
    public OpenFenmenoMessage getSubOpenFenmenoMessage() {
        // For T0006 at most one of this and getSubCameraMessage is non-null, chosen by the device
        // model in initSub.
        if (sub == null) return null;
        if (sub instanceof OpenFenmenoMessage) {
            return (OpenFenmenoMessage) sub;
        } else {
            return null;
        }
    }

    /** 获取分享的消息*/
    public SubShareMessage getSubShareMessage() {
        if (sub == null) return null;
        if (sub instanceof SubShareMessage) {
            return (SubShareMessage) sub;
        } else {
            return null;
        }
    }


    /** 推送的是猫眼呼入消息*/
    public static class SubFenmeNoMessage {
        /**
         * These keys are read from the decoded content object, not from the outer payload.
         */
        public static final String KEY_String_content = "content";
        public static final String KEY_String_uname = "uname";
        public static final String KEY_String_devid = "devid";
        public static final String KEY_int_method = "method";
        public static final String KEY_int_upload = "upload";
        public static final String KEY_int_type = "type";
        public static final String KEY_String_fid = "fid";

        public String json;

        public String uname;//用于匹配本地通话记录

        /**
         * Only METHOD_ALARM and METHOD_CALL are declared. The annotation has source retention, so
         * any int read from the payload is stored as is.
         */
        @Method
        public int method;
        public String devid;
        public int upload;
        public int type;
        public String fid;//本地类型

        public SubFenmeNoMessage() {
        }

        /** 接呼请求解析*/
        public SubFenmeNoMessage(JSONObject json) throws JSONException {
            // The content field holds an encoded string. ByteEncoder.decode turns it into bytes,
            // which are read as text and then parsed as a second JSON object.
            String mString = json.optString(KEY_String_content);
            byte[] bs = ByteEncoder.decode(mString);
            // The bytes become text using the platform default charset.
            String s = new String(bs);

            Log.e("GetuiPushReceiver", "json:" + json);
            // Throws JSONException if the decoded text is not JSON. The exception passes through
            // initSub to the outer constructor, which logs it and leaves sub null.
            JSONObject object = new JSONObject(s);
            uname = object.optString(KEY_String_uname);
            // Missing numeric keys read as 0, and missing string keys as empty strings.
            method = object.optInt(KEY_int_method);
            devid = object.optString(KEY_String_devid);
            upload = object.optInt(KEY_int_upload);
            type = object.optInt(KEY_int_type);
            fid = object.optString(KEY_String_fid);
        }

        @Override
        public String toString() {
            return "SubFenmeNoMessage{" +
                    "json='" + json + '\'' +
                    ", uname='" + uname + '\'' +
                    ", method=" + method +
                    ", devid='" + devid + '\'' +
                    ", upload=" + upload +
                    ", type=" + type +
                    ", fid='" + fid + '\'' +
                    '}';
        }



        public static final int METHOD_ALARM = 1;
        public static final int METHOD_CALL = 2;

        @Retention(RetentionPolicy.SOURCE)
        public @interface Method{}

    }

    /** 打开猫眼请求*/
    public static class OpenFenmenoMessage {
        public String uuid;

        public String directuser;

        /**
         * Reads only the nested device object; without it both fields stay null.
         */
        public OpenFenmenoMessage(JSONObject json) throws JSONException {
            JSONObject jsonObject = json.optJSONObject("device");
            if (jsonObject != null) {
                uuid = jsonObject.optString("uuid");
                directuser = jsonObject.optString("directuser");
            }
        }


    }


    /** 打开摄像头请求*/
    public static class OpenCameraMessage {
        public static final String KEY_String_type = "type";
        public static final String KEY_String_uuid = "uuid";
        public static final String KEY_String_content = "content";
        public String uuid;//可能和application的uuid不一致，特别注意
        public String type;
        public String content;

        public String directuser;
        public String directpwd;

        /**
         * content comes from the top level of the payload, while uuid, type and the two
         * credentials come from the nested device object. A missing device object leaves those
         * four null but still sets content.
         */
        public OpenCameraMessage(JSONObject json) throws JSONException {
            content = json.optString(KEY_String_content);
            JSONObject jsonObject = json.optJSONObject("device");
            if (jsonObject != null) {
                uuid = jsonObject.optString(KEY_String_uuid);
                type = jsonObject.optString(KEY_String_type);

                directuser = jsonObject.optString("directuser");
                directpwd = jsonObject.optString("directpwd");
            }
        }
    }

    /** 分享推送*/
    public static class SubShareMessage {
        public static final String KEY_int_feed_id = "feed_id";
        public static final String KEY_String_uuid = "uuid";
        public static final String KEY_String_devicename = "devicename";
        public static final String KEY_String_devicetype = "devicetype";
        public String devicename;
        public String devicetype;
        public int feed_id;//共享者
        public String uuid;//设备uuid
        public SubShareMessage() {

        }

        @Override
        public String toString() {
            return "SubShareMessage{" +
                    "devicename='" + devicename + '\'' +
                    ", devicetype='" + devicetype + '\'' +
                    ", feed_id=" + feed_id +
                    ", uuid='" + uuid + '\'' +
                    '}';
        }

        /**
         * Reads flat keys from the same top-level object that PushMsgData reads, so devicename is
         * filled in both. feed_id defaults to 0 when absent.
         */
        public SubShareMessage(JSONObject json) throws JSONException {
            Log.e("GetuiPushReceiver", "json:" + json);
            devicename = json.optString(KEY_String_devicename);
            devicetype = json.optString(KEY_String_devicetype);
            uuid = json.optString(KEY_String_uuid);
            feed_id = json.optInt(KEY_int_feed_id);
        }
    }

    /**
     * 解析推送消息
     */
    public PushMsgData(String json) {
        // Stored before parsing so the raw text survives a JSON error.
        this.json = json;

        // Stays null if parsing fails, which initSub treats like a missing code.
        String code = null;
        JSONObject json1 = null;
        try {
            // This is the only call here that can throw. Once it succeeds, each optString returns
            // either the value or an empty string, never null.
            json1 = new JSONObject(json);

            _t = json1.optString(PushConstant.KEY__t);
            t = json1.optString(PushConstant.KEY_t);
            area = json1.optString(PushConstant.KEY_area);
            code = json1.optString(PushConstant.KEY_code);
            this.code = code;

            desc = json1.optString(PushConstant.KEY_desc);
            msg = json1.optString(PushConstant.KEY_msg);
            fromcustomer = json1.optString(PushConstant.KEY_fromcustomer);
            snid = json1.optString(PushConstant.KEY_snid);
            snname = json1.optString(PushConstant.KEY_snname);
            sound = json1.optString(PushConstant.KEY_sound);
            terAcct = json1.optString(PushConstant.KEY_terAcct);
            title = json1.optString(PushConstant.KEY_title);

            deviceid = json1.optString(PushConstant.KEY_deviceid);
            devicename = json1.optString(PushConstant.KEY_devicename);
        } catch (JSONException e) {
            Log.e("PushMsgData", "", e);
        }

        // Runs even after a parse failure, because initSub returns early on a null object. A
        // JSONException from a sub-message constructor is logged here, leaving the top-level
        // fields intact and sub null.
        try {
            initSub(code, json1);
        } catch (JSONException e) {
            Log.e("PushMsgData", "", e);
        }

    }


    @Override
    public String toString() {
        // uuid, deviceid and devicename are not included in this text.
        return "PushMsgData{" +
                "json='" + json + '\'' +
                ", _t='" + _t + '\'' +
                ", t='" + t + '\'' +
                ", area='" + area + '\'' +
                ", code='" + code + '\'' +
                ", desc='" + desc + '\'' +
                ", msg='" + msg + '\'' +
                ", fromcustomer='" + fromcustomer + '\'' +
                ", snid='" + snid + '\'' +
                ", snname='" + snname + '\'' +
                ", sound='" + sound + '\'' +
                ", terAcct='" + terAcct + '\'' +
                ", title='" + title + '\'' +
                ", sub=" + sub +
                '}';
    }
}
