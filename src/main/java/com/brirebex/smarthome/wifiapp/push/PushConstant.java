/*
 * Holds the string codes that name each kind of push notification and the JSON key names used to
 * read a push payload, plus one entry point that turns a payload string into a parsed PushMsgData.
 * PushMsgData reads its top-level fields by these keys and chooses which sub-message to build by
 * comparing its code with these constants, so changing a value here changes which payloads are
 * recognised.
 */
package com.brirebex.smarthome.wifiapp.push;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;

/**
 * 推送一些常量，比如code，key
 */
public class PushConstant {




    /** 推送码 */
    public static final String CODE_SHARE = "T1001";//有设备分享好消息
    /**
     * Codes are matched by exact string equality. T1001 and T1002 both produce the same share
     * sub-message in PushMsgData, and T1101 is also written as a literal in YsPushMsgData, so the
     * two must stay equal.
     */
    public static final String CODE_UNSHARE = "T1002";//取消设备分享
    public static final String CODE_UNVOLATAGE = "T1003";//你的设备XX场所电压异常
    public static final String CODE_REPEAT_LOGIN = "T0003";//你的帐号在其它设备上登录
    public static final String CODE_MOBILE_BIND_PAD = "T1007";//你的{设备名称}告诉你：有个家伙把你当门锁了
    public static final String CODE_DOORLOCK_EXP = "T1010";//xxx的安全提示
    public static final String CODE_DEVALARM = "T1004";//{设备名称}告诉你：{设备描述}
    public static final String CODE_UNBIND_NOTMASTER = "T1005";//{设备名称}告诉你：亲爱滴，有居心叵测的混蛋串通你滴小腿毛想解绑我
    public static final String CODE_DEVOFFLINE = "T0004";//你的设备发生异常，需要检查
    public static final String CODE_OPEN_WEB = "T0005";//打开过渡页面
    public static final String CODE_OPEN_CAMERA = "T0006";//打开摄像头
    public static final String CODE_LOCK_OPEN_ALARM = "T1006";//锁开锁报警
    public static final String CODE_FENMENO_MSG = "T1008";//猫眼来信啦
    public static final String CODE_YSCAMERA_ALARM = "T1101";//萤石云推送的消息
    public static final String CODE_YSCAMERA_DEVICE= "T1102";//萤石云设备上下线
    public static final String CODE_YSCAMERA_TRANSPARENT= "T1103";//萤石云透传
    public static final String CODE_YSCAMERA_MESSAGEINFO= "T1104";//萤石云消息
    public static final String CODE_DOORLOCK_UNVOLATAGE= "T1009";//电量不足


    /**
     * Source-retention marker that is dropped at compile time, so it adds no runtime check on code
     * values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PushCode{}




    /** 解析推送格式 */
    public static final String KEY_code = "code";
    /**
     * Key names must match the payload's top-level field names exactly, and _t and t are two
     * distinct keys.
     */
    public static final String KEY_msg = "msg";
    public static final String KEY_desc = "desc";
    public static final String KEY_t = "t";
    public static final String KEY__t = "_t";
    public static final String KEY_terAcct = "terAcct";
    public static final String KEY_title = "title";
    public static final String KEY_fromcustomer = "fromcustomer";
    public static final String KEY_area = "area";
    public static final String KEY_snid = "snid";
    public static final String KEY_snname = "snname";
    public static final String KEY_sound = "sound";
    public static final String KEY_deviceid = "deviceid";//来源设备的id
    public static final String KEY_devicename = "devicename";//来源设备的名字

    /**
     * Delegates to the PushMsgData(String) constructor, which catches and logs its own JSON
     * errors. A malformed string therefore gives an object with null fields rather than an
     * exception, despite the throws clause.
     */
    public static PushMsgData geTuiMsgDataDecode(String json) throws JSONException {
        return new PushMsgData(json);
    }
}
