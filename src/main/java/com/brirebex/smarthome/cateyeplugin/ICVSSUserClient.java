/*
 * Wraps one account's session with the ICVSS client SDK. Outgoing methods forward device, call and
 * record requests to the user instance, and most of them return nothing. Their results come back
 * later as JSON through onMeaasgeResponse, which routes each known "method" value to one parser.
 * Each parser reads fields with opt getters, so missing keys become 0, empty strings or null
 * rather than exceptions. It then builds a typed event stamped with userName and passes it to the
 * single EventListener, if one was given. The loggedIn flag is cleared by each login request and
 * set only by a successful login reply, and callId links openCall to closeCall.
 */
package com.brirebex.smarthome.cateyeplugin;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.brivaro.icvss.api.ICVSSListener;
import com.brivaro.icvss.api.ICVSSUserInstance;
import com.brivaro.icvss.core.iface.ICVSSRoleType;
import com.brivaro.icvss.core.iface.NetWorkType;
import com.brirebex.smarthome.cateyeplugin.event.AckAddRespEvent;
import com.brirebex.smarthome.cateyeplugin.event.AddBdyReqEvent;
import com.brirebex.smarthome.cateyeplugin.event.CallEvent;
import com.brirebex.smarthome.cateyeplugin.event.DelAlarmMessageEvent;
import com.brirebex.smarthome.cateyeplugin.event.DelDeviceByOtherEvent;
import com.brirebex.smarthome.cateyeplugin.event.DelDeviceEvent;
import com.brirebex.smarthome.cateyeplugin.event.DelRingRecordEvent;
import com.brirebex.smarthome.cateyeplugin.event.DeviceLogUploadEvent;
import com.brirebex.smarthome.cateyeplugin.event.DisconnectEvent;
import com.brirebex.smarthome.cateyeplugin.event.GetAlarmMessageListEvent;
import com.brirebex.smarthome.cateyeplugin.event.GetDeviceInfoEvent;
import com.brirebex.smarthome.cateyeplugin.event.GetDeviceListEvent;
import com.brirebex.smarthome.cateyeplugin.event.GetDevicePirInfoEvent;
import com.brirebex.smarthome.cateyeplugin.event.GetRingRecordListEvent;
import com.brirebex.smarthome.cateyeplugin.event.LoginEvent;
import com.brirebex.smarthome.cateyeplugin.event.RestartDeviceEvent;
import com.brirebex.smarthome.cateyeplugin.event.SetDeviceNickEvent;
import com.brirebex.smarthome.cateyeplugin.event.SetDevicePirInfoEvent;
import com.brirebex.smarthome.cateyeplugin.event.SetDoorbellLightEvent;
import com.brirebex.smarthome.cateyeplugin.event.SetDoorbellRingtoneByOtherEvent;
import com.brirebex.smarthome.cateyeplugin.event.SetDoorbellRingtoneEvent;
import com.brirebex.smarthome.cateyeplugin.event.SetPirEnableEvent;
import com.brirebex.smarthome.cateyeplugin.event.UpgradeDeviceEvent;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroAlarmMessage;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevice;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDeviceDetail;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevicePirInfo;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroRingRecord;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements ICVSSListener so that the SDK core opened in the constructor calls back into this
 * same object; the core receives this reference as its listener during construction.
 */
public class ICVSSUserClient implements ICVSSListener {

    private final String loginName;
    private final String password;
    /**
     * Public and final, so callers can read it directly; getUserName returns the same value, and
     * every event built here carries it.
     */
    public final String userName;

    /**
     * Guarded by the synchronized setLoggedIn and toString; it is read only by toString, while
     * isLogin asks the SDK instead.
     */
    private boolean loggedIn;

    /**
     * Holds whatever createUserInstance returned, which is null when opening the core threw an
     * IOException.
     */
    private ICVSSUserInstance userInstance;
    /**
     * Assigned before open is attempted, so it is set even when open fails; on success it is the
     * same object stored in userInstance.
     */
    private com.brivaro.icvss.core.impl.a_2 coreClient;
    /**
     * Assigned only when the network type check in createUserInstance passes; otherwise it stays
     * null.
     */
    private com.brivaro.icvss.nio.base.b_2 nioBase;
    /**
     * May be null; every handler that builds an event checks it first, so without a listener the
     * events are only logged.
     */
    private final EventListener listener;

    public ICVSSUserClient(String loginName, String password, String userName, EventListener listener) {
        this.loginName = loginName;
        this.password = password;
        this.userName = userName;
        this.listener = listener;

        // Opening happens inside the constructor with CLIENT as the role and this object as the
        // callback target, so no separate open step exists for callers.
        userInstance = createUserInstance(ICVSSRoleType.CLIENT, this);
    }

    /**
     * Creates the core, sets the role on a fresh option object and opens the core with the given
     * listener. On IOException it prints the trace and returns null, and the constructor stores
     * that null in userInstance. On success it returns the core itself, typed as
     * ICVSSUserInstance.
     */
    private ICVSSUserInstance createUserInstance(ICVSSRoleType type, ICVSSListener listener) {
        coreClient = new com.brivaro.icvss.core.impl.a_2();
        com.brivaro.icvss.api.a_2 option = new com.brivaro.icvss.api.a_2();
        option.b = type;

        try {
            coreClient.open(option, listener);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        // With NetWorkType.INTENT the nio base is not fetched and nioBase keeps its default null.
        if (com.brivaro.icvss.api.a_2.a != NetWorkType.INTENT) {
            nioBase = com.brivaro.icvss.nio.base.b_2.a();
        }

        return coreClient;
    }

    /**
     * Delegates straight to a static QR code helper with the given arguments; it touches neither
     * userInstance nor the login state, so it does not depend on the session.
     */
    public Bitmap createQrcode(String loginName, String nick, String uid, String password, int color, int size) {
        return fenmeno.client.QrCodeUtil.createQrCode(loginName, nick, uid, password, color, size);
    }

    // The call openCall opened last, which closeCall ends.
    private String callId;

    /**
     * Synchronized like setLoggedIn and toString, although userName is final and needs no lock to
     * read.
     */
    public synchronized String getUserName() {
        return this.userName;
    }

    /**
     * Opens a call to device sn that renders into sur, passing fixed values for the other SDK
     * arguments, and stores the returned id in callId. Only one id is kept, so after calls are
     * opened to two devices, closeCall sends the id from the second.
     */
    public String openCall(String sn, Surface sur) {
        callId = this.userInstance.brivaroOpenCall(sn, sur, 0, 15, false, 1, true, false);
        return callId;
    }

    /**
     * Returns the URL synchronously from the SDK; no listener event is involved.
     */
    public URL getThumbUrl(String sn, String pv_id) {
        return this.userInstance.brivaroGetThumbUrl(sn, pv_id);
    }

    /**
     * The trailing two zeros are fixed values passed to the SDK along with the caller's time and
     * device.
     */
    public void snapCapture(int time, String sn) {
        this.userInstance.brivaroSnapCapture(time, sn, 0, 0);
    }

    /**
     * Uses the credentials captured in the constructor; the outcome arrives later as a "login"
     * message handled by onLogin.
     */
    public void login(Context context) {
        loginWithCredentials(context, loginName, password);
    }

    /**
     * Clears the flag before sending, so toString reports isLogin=false until a success reply
     * arrives. It passes the application context rather than the caller's context, and sends
     * userName along with the given credentials.
     */
    private void loginWithCredentials(Context context, String loginName, String password) {
        setLoggedIn(false);
        // Logging toString at this point always shows isLogin=false, because the flag was just
        // cleared.
        Log.e("ICVSSUserClient", "brivaroLogin:" + toString());
        this.userInstance.brivaroLogin(context.getApplicationContext(), loginName, userName, password);
    }

    /**
     * Replies dispatched as rmbdy_result reach onDelDevice, which passes the reply's code and bid
     * to the listener.
     */
    public void delDevice(String sn) {
        this.userInstance.brivaroDelDevice(sn);
    }

    /**
     * reqId and code are passed to the SDK unchanged; replies dispatched as on_addbdy_result are
     * parsed by onAckAddResponse.
     */
    public void ackAdd(String reqId, int code) {
        this.userInstance.brivaroAckAddResponse(reqId, code);
    }

    /**
     * Forwards the six caller values plus a fixed trailing 1; replies dispatched as
     * alarm_set_result are parsed by onSetPirInfo.
     */
    public void setDevicePirInfo(String sn, int captureNum, int captureInterval, int ringNum, int ringInterval, int sensitivity, int volume) {
        this.userInstance.brivaroSetDevicePirInfo(sn, captureNum, captureInterval, ringNum, ringInterval, sensitivity, volume, 1);
    }

    /**
     * Replies dispatched as almlist reach onGetAlarmMessageList, which fills its event from the
     * reply's offset, limit and max fields rather than from these arguments.
     */
    public void getAlarmMessageList(String sn, long startTime, long endTime, int limit) {
        this.userInstance.brivaroGetAlarmMessageList(sn, startTime, endTime, limit);
    }

    public void delAlarmMessage(String sn, String[] aidList, int interval) {
        this.userInstance.brivaroDelAlarmMessage(sn, aidList, interval);
    }

    /**
     * A missing code reads as 0, and success is decided by LoginEvent.isSuccess. Only a success
     * sets the flag; a failure leaves it false, as loginWithCredentials left it, and the listener
     * is told either way.
     */
    public void onLogin(JSONObject json) {
        int code = json.optInt("code");
        LoginEvent e = new LoginEvent(userName, code);
        Log.e("ICVSSUserClient", toString() + "onBrivaroLogin:" + e);
        if (e.isSuccess()) {
            setLoggedIn(true);
        }
        if (listener != null) {
            listener.notifyLogin(e);
        }
    }

    /**
     * Shares its lock with toString, so a log line never reads the flag while it is being written.
     */
    public synchronized void setLoggedIn(boolean isLogin) {
        this.loggedIn = isLogin;
    }

    public void setAudioPlayEnable(boolean enabled, String sn) {
        this.userInstance.brivaroAudioPlayEnable(enabled, sn);
    }

    public URL getAlarmfileUrl(String sn, String pv_id) {
        return this.userInstance.brivaroGetAlarmFileUrl(sn, pv_id);
    }

    /**
     * The trailing 0 is a fixed value sent with every device info request; replies dispatched as
     * deviceinfo_result reach onGetDeviceInfo.
     */
    public void getDeviceInfo(String sn) {
        this.userInstance.brivaroDevInfo(sn, 0);
    }

    /**
     * enable is passed as an int unchanged; replies dispatched as alarm_enable_result reach
     * onSetPirEnable.
     */
    public void setPirEnable(String sn, int enable) {
        this.userInstance.brivaroSetPirEnable(sn, enable);
    }

    /**
     * Replies dispatched as ringlist are parsed by onGetRingRecordList.
     */
    public void getRingRecordList(String sn, long startTime, long endTime, int limit) {
        this.userInstance.brivaroGetRingRecordList(sn, startTime, endTime, limit);
    }

    public void delRingRecord(String sn, String[] ringtimeList, int interval) {
        this.userInstance.brivaroDelRingRecord(sn, ringtimeList, interval);
    }

    /**
     * The extra object is optional: when it is absent oldBdyName is null, and when it is present
     * without oldbdy it is an empty string. The reply's bid becomes the event's sn, and the
     * listener is always notified even if every field is empty.
     */
    public void onAddBdyReq(JSONObject json) {
        String bdyName = json.optString("bdyname");
        String reqId = json.optString("reqid");
        String sn = json.optString("bid");
        JSONObject extra = json.optJSONObject("extra");
        String oldBdyName = extra != null ? extra.optString("oldbdy") : null;
        AddBdyReqEvent e = new AddBdyReqEvent(userName, bdyName, reqId, oldBdyName, sn);
        Log.e("ICVSSUserClient", "onBrivaroAddBdyReq: " + e);
        if (listener != null) {
            listener.notifyAddBdyRequest(e);
        }
    }

    public void setAudioRecordEnable(boolean enabled, String sn) {
        this.userInstance.brivaroAudioRecordEnable(enabled, sn);
    }

    /**
     * Asks the SDK directly, so it can disagree with the loggedIn flag, which changes only through
     * login and onLogin.
     */
    public boolean isLogin() {
        return this.userInstance.brivaroIsLogin();
    }

    public URL getRingPicture(String sn, String ringTime) {
        return this.userInstance.brivaroGetRingPictureUrl(sn, ringTime);
    }

    /**
     * Replies dispatched as bdylist reach onGetDeviceList, which builds the device list from them.
     */
    public void getDeviceList() {
        this.userInstance.brivaroGetDeviceList();
    }

    public void getDevicePirInfo(String sn) {
        this.userInstance.brivaroGetDevicePirInfo(sn);
    }

    /**
     * Replies dispatched as db_light_enable_result reach onSetDoorbellLight.
     */
    public void setDoorbellLight(String sn, int enable) {
        this.userInstance.brivaroSetDoorbellLight(sn, enable);
    }

    /**
     * A device is built only when added_bdy has a non-empty bid. It is attached to the event only
     * if the first onlines entry names the same bid; otherwise e.device is not set by this method.
     * Only index 0 of onlines is examined. Example: with added_bdy bid X and onlines [{bid X,
     * status 1}], the event carries X with Online status 1. With onlines empty, or with its first
     * bid Y, the event carries no parsed device.
     */
    public void onAckAddResponse(JSONObject json) {
        Log.e("ICVSSUserClient", "onBrivaroAckAddResponse:json: " + json.toString());
        int code = json.optInt("code");
        AckAddRespEvent e = new AckAddRespEvent();
        e.userName = userName;
        e.code = code;
        e.bdyName = json.optString("bdyname");
        BrivaroDevice device = null;
        JSONObject addedBdy = json.optJSONObject("added_bdy");
        if (addedBdy != null) {
            String sn = addedBdy.optString("bid");
            if (!TextUtils.isEmpty(sn)) {
                String name = addedBdy.optString("name");
                String nick = addedBdy.optString("nick");
                int role = addedBdy.optInt("role");
                device = new BrivaroDevice(sn, name, nick, role);
            }
        }
        if (device != null) {
            JSONArray onlines = json.optJSONArray("onlines");
            if (onlines != null && onlines.length() > 0) {
                JSONObject online = onlines.optJSONObject(0);
                String onlineSn = online.optString("bid");
                if (device.bid.equals(onlineSn)) {
                    String crop = online.optString("uid");
                    // remoteupg and status fall back to 0 when the entry omits them, which matches
                    // the defaults used in onGetDeviceList.
                    int remote = online.optInt("remoteupg", 0);
                    int status = online.optInt("status", 0);
                    String nid = online.optString("nid");
                    device.online = new BrivaroDevice.Online(onlineSn, crop, remote, status, nid);
                    e.device = device;
                }
            }
        }
        Log.e("ICVSSUserClient", "onBrivaroAckAddResponse: " + e);
        if (listener != null) {
            listener.notifyAckAddResponse(e);
        }
    }

    /**
     * Returned synchronously from the SDK; no callback is involved.
     */
    public String getSdkVersion() {
        return this.userInstance.getBrivaroSdkVersion();
    }

    /**
     * Sends the id saved by the most recent openCall, ignoring which device it was opened for; if
     * openCall never ran, callId is null.
     */
    public void closeCall(String sn) {
        this.userInstance.brivaroCloseCall(sn, callId);
    }

    /**
     * Takes a cmd string rather than a device serial, unlike the other setters; replies dispatched
     * as set_doorbell_ring_result reach onSetDoorbellRingtone.
     */
    public void setDoorbellRingtone(String cmd, int ringNo) {
        this.userInstance.brivaroSetDoorbellRingtone(cmd, ringNo);
    }

    /**
     * Arrives with an int code rather than JSON; it reports to the listener but leaves the
     * loggedIn flag as it was.
     */
    @Override
    public void onDisconnect(int code) {
        DisconnectEvent e = new DisconnectEvent(userName, code);
        Log.e("ICVSSUserClient", "onDisconnect: " + e);
        if (listener != null) {
            listener.notifyDisconnect(e);
        }
    }

    /**
     * Works in two passes. The first builds devices from bdylist in order and indexes them by bid;
     * the second attaches Online data by looking up each onlines bid. Online entries whose bid is
     * not in bdylist are ignored. If bdylist repeats a bid, both devices are listed, but only the
     * later one stays in the map and gets online data. Example: bdylist [A, B] with onlines [B, C]
     * yields [A without online data, B with online data].
     */
    public void onGetDeviceList(JSONObject json) {
        Log.e("ICVSSUserClient", "onBrivaroGetDeviceList:" + json);
        JSONArray bdylist = json.optJSONArray("bdylist");
        // A missing array counts as zero entries, so its loop does not run at all.
        int bdylistSize = bdylist != null ? bdylist.length() : 0;
        JSONArray onlines = json.optJSONArray("onlines");
        int onlinesSize = onlines != null ? onlines.length() : 0;
        List<BrivaroDevice> deviceList = new ArrayList<>();
        Map<String, BrivaroDevice> deviceMapKeyIsSn = new HashMap<>();
        Map<String, BrivaroDevice> deviceMapKeyIsName = new HashMap<>();
        for (int i = 0; i < bdylistSize; i++) {
            JSONObject bdy = bdylist.optJSONObject(i);
            String sn = bdy.optString("bid");
            // An entry with an empty bid is skipped; the rest of the list is still sent.
            if (TextUtils.isEmpty(sn)) {
                continue;
            }
            String name = bdy.optString("name");
            String nick = bdy.optString("nick");
            int role = bdy.optInt("role");
            BrivaroDevice device = new BrivaroDevice(sn, name, nick, role);
            deviceList.add(device);
            deviceMapKeyIsSn.put(sn, device);
            deviceMapKeyIsName.put(name, device);
        }
        for (int i = 0; i < onlinesSize; i++) {
            JSONObject online = onlines.optJSONObject(i);
            String sn = online.optString("bid");
            // As above, an online entry with an empty bid is skipped.
            if (TextUtils.isEmpty(sn)) {
                continue;
            }
            BrivaroDevice device = deviceMapKeyIsSn.get(sn);
            if (device != null) {
                String crop = online.optString("uid");
                int remote = online.optInt("remoteupg", 0);
                int status = online.optInt("status", 0);
                String nid = online.optString("nid");
                device.online = new BrivaroDevice.Online(sn, crop, remote, status, nid);
            }
        }
        // An empty result, whether from no bdylist or from every bid being empty, is sent as null
        // rather than as an empty list.
        GetDeviceListEvent e = new GetDeviceListEvent(userName, deviceList.isEmpty() ? null : deviceList);
        Log.e("ICVSSUserClient", "onBrivaroGetDeviceList event:" + e);
        if (listener != null) {
            listener.notifyDeviceList(e);
        }
    }

    public void restartDevice(String sn) {
        this.userInstance.brivaroRestartDevice(sn);
    }

    /**
     * Entries in alarms that are not objects are skipped. A missing or empty alarms array leaves
     * the event's list null, not empty. The three counters are read as ints from offset, limit and
     * max.
     */
    public void onGetAlarmMessageList(JSONObject json) {
        Log.e("ICVSSUserClient", "onBrivaroGetAlarmMessageList:" + json);
        int startTime = json.optInt("offset");
        int endTime = json.optInt("limit");
        int limit = json.optInt("max");
        List<BrivaroAlarmMessage> m = null;
        JSONArray alarms = json.optJSONArray("alarms");
        if (alarms != null && alarms.length() > 0) {
            int len = alarms.length();
            m = new ArrayList<>(len);
            for (int i = 0; i < len; i++) {
                JSONObject alarm = alarms.optJSONObject(i);
                if (alarm != null) {
                    String aid = alarm.optString("aid");
                    String sn = alarm.optString("bid");
                    long time = alarm.optLong("time");
                    long created = alarm.optLong("create");
                    int type = alarm.optInt("type");
                    String dev_sn = alarm.optString("alarmDevSn");
                    // fid and pvid become string lists only when present and non-empty; otherwise
                    // they stay null, so consumers must check for null rather than for size zero.
                    List<String> fileIds = null;
                    JSONArray fids = alarm.optJSONArray("fid");
                    if (fids != null && fids.length() > 0) {
                        int sz = fids.length();
                        fileIds = new ArrayList<>(sz);
                        for (int j = 0; j < sz; j++) {
                            fileIds.add(fids.optString(j));
                        }
                    }
                    List<String> pvids = null;
                    JSONArray pvids_array = alarm.optJSONArray("pvid");
                    if (pvids_array != null && pvids_array.length() > 0) {
                        int sz = pvids_array.length();
                        pvids = new ArrayList<>(sz);
                        for (int j = 0; j < sz; j++) {
                            pvids.add(pvids_array.optString(j));
                        }
                    }
                    m.add(new BrivaroAlarmMessage(aid, sn, time, created, type, dev_sn, fileIds, pvids));
                }
            }
        }
        GetAlarmMessageListEvent e = new GetAlarmMessageListEvent(userName, startTime, endTime, limit, m);
        Log.e("ICVSSUserClient", "onBrivaroGetAlarmMessageList:" + e);
        if (listener != null) {
            listener.notifyAlarmMessageList(e);
        }
    }

    public void upgradeDevice(String sn) {
        this.userInstance.brivaroUpgradeDevice(sn);
    }

    /**
     * Follows the same pattern as onGetAlarmMessageList. A missing or empty rings array gives a
     * null list, entries that are not objects are skipped, and a missing ringtime reads as 0.
     */
    public void onGetRingRecordList(JSONObject json) {
        Log.e("ICVSSUserClient", "onBrivaroGetRingRecordList:" + json);
        int offset = json.optInt("offset");
        int limit = json.optInt("limit");
        int max = json.optInt("max");
        List<BrivaroRingRecord> records = null;
        JSONArray rings = json.optJSONArray("rings");
        if (rings != null && rings.length() > 0) {
            int sz = rings.length();
            records = new ArrayList<>(sz);
            for (int i = 0; i < sz; i++) {
                JSONObject ring = rings.optJSONObject(i);
                if (ring != null) {
                    long ringtime = ring.optLong("ringtime");
                    String sn = ring.optString("bid");
                    String fileId = ring.optString("fid");
                    records.add(new BrivaroRingRecord(ringtime, sn, fileId));
                }
            }
        }
        GetRingRecordListEvent e = new GetRingRecordListEvent(userName, offset, limit, max, records);
        Log.e("ICVSSUserClient", "onBrivaroGetRingRecordList:" + e);
        if (listener != null) {
            listener.notifyRingRecordList(e);
        }
    }

    /**
     * Runs for every message whose method is "call", whatever its state, and the listener is
     * notified before state is examined. The fields state, from, to and sid are passed into
     * CallEvent by position.
     */
    public void onCloseCall(JSONObject json) {
        Log.e("ICVSSUserClient", "onBrivaroCloseCall:" + json);
        String state = json.optString("state");
        String from = json.optString("from");
        String version = json.optString("to");
        String reason = json.optString("sid");
        CallEvent e = new CallEvent(userName, state, from, version, reason);
        Log.e("ICVSSUserClient", "onBrivaroCloseCall:" + e);
        if (listener != null) {
            listener.notifyCloseCall(e);
        }
        if ("open".equalsIgnoreCase(state)) {

        }
    }


    /**
     * Single entry point for JSON replies; a null object is ignored. A missing method reads as an
     * empty string, and any method value not listed here matches no case, so such a message is
     * only logged and produces no event. Each listed value calls exactly one parser.
     */
    @Override
    public void onMeaasgeResponse(JSONObject jsonObject) {
        if (jsonObject != null) {
            Log.e("fenmeno_message", jsonObject.toString());
            switch (jsonObject.optString("method")) {
                case "login"://用户登录
                    onLogin(jsonObject);
                    break;
                case "on_addbdy_req"://绑定设备请求
                    onAddBdyReq(jsonObject);
                    break;
                case "on_addbdy_result"://addbdy用户应答
                    onAckAddResponse(jsonObject);
                    break;
                case "rmbdy_result"://删除绑定设备
                    onDelDevice(jsonObject);
                    break;
                case "on_bdy_removed"://这个设备已经被其它人删除
                    onDelDeviceByOther(jsonObject);
                    break;
                case "bdylist"://获取设备列表
                    onGetDeviceList(jsonObject);
                    break;
                case "deviceinfo_result"://获取设备信息
                    onGetDeviceInfo(jsonObject);
                    break;
                case "setnick"://修改设备昵称
                    onSetDeviceNick(jsonObject);
                    break;
                case "alarm_enable_result"://设置人体红外启用状态
                    onSetPirEnable(jsonObject);
                    break;
                case "db_light_enable_result"://设置门铃按键灯状态
                    onSetDoorbellLight(jsonObject);
                    break;
                case "set_doorbell_ring_result"://设置门铃铃声
                    onSetDoorbellRingtone(jsonObject);
                    break;
                case "sync_doorbell_settings"://用户设置了铃声，同步通知给其他用户
                    onSyncDoorbellSettings(jsonObject);
                    break;
                case "alarm_get_result"://人体红外信息
                    onGetPirInfo(jsonObject);
                    break;
                case "alarm_set_result"://人体红外信息设置
                    onSetPirInfo(jsonObject);
                    break;
                case "almlist"://获取告警
                    onGetAlarmMessageList(jsonObject);
                    break;
                case "delalm"://删除告警
                    onDelAlarmMessage(jsonObject);
                    break;
                case "ringlist"://门铃记录列表
                    onGetRingRecordList(jsonObject);
                    break;
                case "delring"://删除门铃记录
                    onDelRingRecord(jsonObject);
                    break;
                case "call"://远程呼叫
                    onCloseCall(jsonObject);
                    break;
                // These three cases map result messages for restart, log upload and upgrade to
                // their own parsers, each reporting from, to and result.
                case "restart_device_result":
                    onRestartDevice(jsonObject);
                    break;
                case "upload_log_done":
                    onDeviceLogUpload(jsonObject);
                    break;
                case "upgrade_result"://App请求门铃升级回调
                    onUpgradeDevice(jsonObject);
                    break;
            }
        }
    }

    /**
     * The reply's code defaults to 0 when missing, and its bid is passed to the event as the
     * affected device.
     */
    private void onDelDevice(JSONObject json) {
        Log.e("ICVSSUserClient", "onBrivaroDelDevice:" + json);
        int errorCode = json.optInt("code");
        String cmd = json.optString("bid");
        DelDeviceEvent event = new DelDeviceEvent(userName, errorCode, cmd);
        Log.e("ICVSSUserClient", "onBrivaroDelDevice:" + event);
        if (listener != null) {
            listener.notifyDelDevice(event);
        }
    }

    /**
     * Unlike onDelDevice, no code is read; the event carries only the bid of the removed device.
     */
    private void onDelDeviceByOther(JSONObject json) {
        Log.e("ICVSSUserClient", "onBrivaroDelDeviceByOther:" + json);
        String cmd = json.optString("bid");
        DelDeviceByOtherEvent event = new DelDeviceByOtherEvent(userName, cmd);
        Log.e("ICVSSUserClient", "onBrivaroDelDeviceByOther:" + event);
        if (listener != null) {
            listener.notifyDeviceDeletedByOther(event);
        }
    }

    /**
     * Every field is optional. Missing numbers read as 0 and missing strings as empty, so a sparse
     * reply still yields a full BrivaroDeviceDetail.
     */
    private void onGetDeviceInfo(JSONObject json) {
        Log.e("ICVSSUserClient", "onBrivaroGetDeviceInfo:" + json);
        String from = json.optString("from");
        String to = json.optString("to");
        int battery_level = json.optInt("battery_level");
        int battery_status = json.optInt("battery_status");
        int storage_total_size = json.optInt("storage_total_size");
        int storage_free_size = json.optInt("storage_free_size");
        String wifi_config = json.optString("wifi_config");
        int wifi_level = json.optInt("wifi_level");
        int alarm_enable = json.optInt("alarm_enable");
        int db_light_enable = json.optInt("db_light_enable");
        String hw_version = json.optString("hw_version");
        String sw_version = json.optString("sw_version");
        String sn = json.optString("sn");
        String doorbell_ring = json.optString("doorbell_ring");
        String doorbell_ring_name = json.optString("doorbell_ring_name");
        // Every argument is positional, so the order here must match BrivaroDeviceDetail's
        // constructor; swapping two ints or two strings would still compile.
        BrivaroDeviceDetail detail = new BrivaroDeviceDetail(from, to, battery_level, battery_status, storage_total_size, storage_free_size, wifi_config, wifi_level, alarm_enable, db_light_enable, hw_version, sw_version, sn, doorbell_ring, doorbell_ring_name);
        GetDeviceInfoEvent event = new GetDeviceInfoEvent(userName, detail);
        Log.e("ICVSSUserClient", "onBrivaroGetDeviceInfo:" + event);
        if (listener != null) {
            listener.notifyDeviceInfo(event);
        }
    }

    /**
     * Only the code is read from the reply; the event does not say which device was renamed.
     */
    private void onSetDeviceNick(JSONObject json) {
        Log.e("ICVSSUserClient", "onBrivaroSetDeviceNick:" + json);
        int code = json.optInt("code");
        SetDeviceNickEvent event = new SetDeviceNickEvent(userName, code);
        Log.e("ICVSSUserClient", "onBrivaroSetDeviceNick:" + event);
        if (listener != null) {
            listener.notifySetNick(event);
        }
    }

    /**
     * Reads the same from, result and to trio as the doorbell light, ringtone, restart and log
     * upload handlers, with a missing result reading as 0.
     */
    private void onSetPirEnable(JSONObject json) {
        Log.e("ICVSSUserClient", "onBrivaroSetPirEnable:" + json);
        String from = json.optString("from");
        int result = json.optInt("result");
        String to = json.optString("to");
        SetPirEnableEvent event = new SetPirEnableEvent(userName, from, result, to);
        Log.e("ICVSSUserClient", "onBrivaroSetPirEnable:" + event);
        if (listener != null) {
            listener.notifySetPirEnable(event);
        }
    }

    private void onSetDoorbellLight(JSONObject json) {
        Log.e("ICVSSUserClient", "onBrivaroSetDoorbellLight:" + json);
        String from = json.optString("from");
        int result = json.optInt("result");
        String to = json.optString("to");
        SetDoorbellLightEvent event = new SetDoorbellLightEvent(userName, from, result, to);
        Log.e("ICVSSUserClient", "onBrivaroSetDoorbellLight:" + event);
        if (listener != null) {
            listener.notifyDoorbellLight(event);
        }
    }

    private void onSetDoorbellRingtone(JSONObject json) {
        Log.e("ICVSSUserClient", "onBrivaroSetDoorbellRingtone:" + json);
        String from = json.optString("from");
        int result = json.optInt("result");
        String to = json.optString("to");
        SetDoorbellRingtoneEvent event = new SetDoorbellRingtoneEvent(userName, from, result, to);
        Log.e("ICVSSUserClient", "onBrivaroSetDoorbellRingtone:" + event);
        if (listener != null) {
            listener.notifySetDoorbellRingtone(event);
        }
    }

    /**
     * Carries the ringtone and db_light_enable together in one event, unlike the separate ringtone
     * and light result handlers, and both default to 0 when absent.
     */
    private void onSyncDoorbellSettings(JSONObject json) {
        Log.e("ICVSSUserClient", "onBrivaroSetDoorbellRingtoneByOther:" + json);
        String from = json.optString("from");
        int ringtone = json.optInt("ringtone");
        String to = json.optString("to");
        int db_light_enable = json.optInt("db_light_enable");
        SetDoorbellRingtoneByOtherEvent event = new SetDoorbellRingtoneByOtherEvent(userName, from, ringtone, to, db_light_enable);
        Log.e("ICVSSUserClient", "onBrivaroSetDoorbellRingtoneByOther:" + event);
        if (listener != null) {
            listener.notifySyncDoorbellSettings(event);
        }
    }

    /**
     * onGetPirInfo and onSetPirInfo parse identical fields into BrivaroDevicePirInfo. Only the event
     * type and the listener method differ.
     */
    private void onGetPirInfo(JSONObject json) {
        Log.e("ICVSSUserClient", "onBrivaroGetDevicePirInfo:" + json);
        int capture_num = json.optInt("capture_num");
        int format = json.optInt("format");
        String from = json.optString("from");
        int ringtone = json.optInt("ringtone");
        int sense_sensitivity = json.optInt("sense_sensitivity");
        int sense_time = json.optInt("sense_time");
        String to = json.optString("to");
        int volume = json.optInt("volume");
        // The constructor arguments are positional, so their order must match BrivaroDevicePirInfo
        // and stay the same as in onSetPirInfo.
        BrivaroDevicePirInfo pirInfo = new BrivaroDevicePirInfo(capture_num, format, from, ringtone, sense_sensitivity, sense_time, to, volume);
        GetDevicePirInfoEvent event = new GetDevicePirInfoEvent(userName, pirInfo);
        Log.e("ICVSSUserClient", "onBrivaroGetDevicePirInfo:" + event);
        if (listener != null) {
            listener.notifyPirInfo(event);
        }
    }

    private void onSetPirInfo(JSONObject json) {
        Log.e("ICVSSUserClient", "onBrivaroSetDevicePirInfo:" + json);
        int capture_num = json.optInt("capture_num");
        int format = json.optInt("format");
        String from = json.optString("from");
        int ringtone = json.optInt("ringtone");
        int sense_sensitivity = json.optInt("sense_sensitivity");
        int sense_time = json.optInt("sense_time");
        String to = json.optString("to");
        int volume = json.optInt("volume");
        BrivaroDevicePirInfo pirInfo = new BrivaroDevicePirInfo(capture_num, format, from, ringtone, sense_sensitivity, sense_time, to, volume);
        SetDevicePirInfoEvent event = new SetDevicePirInfoEvent(userName, pirInfo);
        Log.e("ICVSSUserClient", "onBrivaroGetDevicePirInfo:" + event);
        if (listener != null) {
            listener.notifySetPirInfo(event);
        }
    }

    /**
     * del_no and code both default to 0, so a reply missing both reads the same as zero deletions
     * with code 0.
     */
    private void onDelAlarmMessage(JSONObject json) {
        Log.e("ICVSSUserClient", "onBrivaroDelAlarmMessage:" + json);
        int del_no = json.optInt("del_no");
        int code = json.optInt("code");
        DelAlarmMessageEvent event = new DelAlarmMessageEvent(userName, del_no, code);
        Log.e("ICVSSUserClient", "onBrivaroDelAlarmMessage:" + event);
        if (listener != null) {
            listener.notifyDelAlarmMessage(event);
        }
    }

    /**
     * Parsed the same way as onDelAlarmMessage, but it reaches the listener through
     * notifyDelRingRecord.
     */
    private void onDelRingRecord(JSONObject json) {
        Log.e("ICVSSUserClient", "onBrivaroDelRingRecord:" + json);
        int del_no = json.optInt("del_no");
        int code = json.optInt("code");
        DelRingRecordEvent event = new DelRingRecordEvent(userName, del_no, code);
        Log.e("ICVSSUserClient", "onBrivaroDelRingRecord:" + event);
        if (listener != null) {
            listener.notifyDelRingRecord(event);
        }
    }

    private void onRestartDevice(JSONObject json) {
        Log.e("ICVSSUserClient", "onBrivaroRestartDevice:" + json);
        String from = json.optString("from");
        int result = json.optInt("result");
        String to = json.optString("to");
        RestartDeviceEvent event = new RestartDeviceEvent(userName, from, result, to);
        Log.e("ICVSSUserClient", "onBrivaroRestartDevice:" + event);
        if (listener != null) {
            listener.notifyRestartDevice(event);
        }
    }

    private void onDeviceLogUpload(JSONObject json) {
        Log.e("ICVSSUserClient", "onBrivaroDeviceLogUpload:" + json);
        String from = json.optString("from");
        int result = json.optInt("result");
        String to = json.optString("to");
        DeviceLogUploadEvent event = new DeviceLogUploadEvent(userName, from, result, to);
        Log.e("ICVSSUserClient", "onBrivaroDeviceLogUpload:" + event);
        if (listener != null) {
            listener.notifyDeviceLogUpload(event);
        }
    }

    /**
     * Passes the current and enough_ values for battery and storage together with result. Every
     * number defaults to 0 when absent, so a sparse reply still produces an event.
     */
    private void onUpgradeDevice(JSONObject json) {
        Log.e("ICVSSUserClient", "onBrivaroUpgradeDevice:" + json);
        String from = json.optString("from");
        String to = json.optString("to");
        int cur_battery = json.optInt("cur_battery");
        int enough_battery = json.optInt("enough_battery");
        int cur_storage = json.optInt("cur_storage");
        int enough_storage = json.optInt("enough_storage");
        int result = json.optInt("result");

        UpgradeDeviceEvent event = new UpgradeDeviceEvent(userName, from, to, cur_battery, enough_battery, cur_storage, enough_storage, result);
        Log.e("ICVSSUserClient", "onBrivaroUpgradeDevice:" + event);
        if (listener != null) {
            listener.notifyUpgradeDevice(event);
        }
    }

    /**
     * Only logs the code; no event is built and the listener is not notified.
     */
    @Override
    public void onPingPong(int code) {
        Log.e("ICVSSUserClient", "onPingPong: " + code);
    }

    /**
     * Synchronized with setLoggedIn so the flag is read consistently; loginWithCredentials and
     * onLogin use it in their log lines.
     */
    @Override
    public synchronized String toString() {
        return "ICVSSUserClient{"
                + "isLogin=" + loggedIn
                + ", mUserName='" + userName + '\''
                + '}';
    }

    /**
     * Each handler in this class that builds an event calls exactly one of these methods, and only
     * when a listener was given to the constructor.
     */
    public interface EventListener {
        void notifyDisconnect(DisconnectEvent e);

        void notifyLogin(LoginEvent e);

        void notifyAckAddResponse(AckAddRespEvent e);

        void notifyAddBdyRequest(AddBdyReqEvent e);

        void notifyDeviceList(GetDeviceListEvent e);

        void notifyDeviceInfo(GetDeviceInfoEvent e);

        void notifyAlarmMessageList(GetAlarmMessageListEvent e);

        void notifyRingRecordList(GetRingRecordListEvent e);

        void notifyCloseCall(CallEvent e);

        void notifyPirInfo(GetDevicePirInfoEvent e);

        void notifyDoorbellLight(SetDoorbellLightEvent e);

        void notifyDelAlarmMessage(DelAlarmMessageEvent e);

        void notifyDelRingRecord(DelRingRecordEvent e);

        void notifyDelDevice(DelDeviceEvent e);

        void notifySetNick(SetDeviceNickEvent e);

        void notifySetPirEnable(SetPirEnableEvent e);

        void notifySetDoorbellRingtone(SetDoorbellRingtoneEvent e);

        void notifySetPirInfo(SetDevicePirInfoEvent e);

        void notifyDeviceLogUpload(DeviceLogUploadEvent e);

        void notifyUpgradeDevice(UpgradeDeviceEvent e);

        /**
         * Receives the event built by onSyncDoorbellSettings for sync_doorbell_settings messages,
         * carrying both the ringtone and the light state.
         */
        void notifySyncDoorbellSettings(SetDoorbellRingtoneByOtherEvent event);

        void notifyRestartDevice(RestartDeviceEvent e);

        /**
         * Receives the event from onDelDeviceByOther, which carries only the removed device's bid.
         */
        void notifyDeviceDeletedByOther(DelDeviceByOtherEvent event);
    }
}
