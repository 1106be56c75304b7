/*
 * Wraps an SDK user instance for the phone side. The constructor creates and opens that instance
 * with this object as its ICVSSListener, and the public request methods forward calls to it.
 * Replies and pushes come back through onMeaasgeResponse, which reads the JSON "method" string and
 * passes the object to one handler. Each handler reads fields with optX defaults, builds an event
 * tagged with userName, logs it and passes it to the single UserClientListener. Login takes two
 * steps: login() clears the isLogin flag and sends the request, and a later "login" message sets
 * the flag when the event reports success. When opening fails, or after release(), the instance is
 * null and every method that uses it does nothing or returns null.
 */
package fenmeno.client;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.brivaro.icvss.api.ICVSSListener;
import com.brivaro.icvss.api.ICVSSUserInstance;
import com.brivaro.icvss.core.iface.ICVSSRoleType;
import com.brivaro.icvss.core.iface.NetWorkType;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevice;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDeviceDetail;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevicePirInfo;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDeviceTDetail;

import fenmeno.model.AlarmMessage;
import fenmeno.model.RingRecord;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import fenmeno.event.AddBdyRequestEvent;
import fenmeno.event.AddBdyResponseEvent;
import fenmeno.event.AlarmListEvent;
import fenmeno.event.BellAlarmEvent;
import fenmeno.event.BellVolumeEvent;
import fenmeno.event.CallEvent;
import fenmeno.event.FenmeNoStateEvent;
import fenmeno.event.DeviceDeletedByOtherEvent;
import fenmeno.event.DeviceDetailEvent;
import events.DeviceListEvent2;
import fenmeno.event.DeviceStateEvent;
import fenmeno.event.DeviceUpgradeEvent;
import fenmeno.event.DelAlarmEvent;
import fenmeno.event.DelDeviceEvent;
import fenmeno.event.DelRingRecordEvent;
import fenmeno.event.DisconnectEvent;
import fenmeno.event.DoorbellLightEvent;
import fenmeno.event.DoorbellRingtoneEvent;
import fenmeno.event.FactoryResetEvent;
import fenmeno.event.LogUploadEvent;
import fenmeno.event.PirEnableEvent;
import fenmeno.event.PirInfoEvent;
import fenmeno.event.RebootEvent;
import fenmeno.event.RecordListEvent;
import fenmeno.event.RingtoneEvent;
import fenmeno.event.SetNickEvent;
import fenmeno.event.SetPirInfoEvent;

/**
 * ICVSS客户端接口
 */
public class UserClient implements ICVSSListener {

    /**
     * appKey and password are kept only so doLogin can pass them to the SDK, so each call to
     * login() sends the same pair.
     */
    private final String appKey;
    private final String password;
    private final UserClientListener listener;

    /**
     * Passed as the account name in doLogin and as the first argument of every event built here,
     * so each event names the user it belongs to.
     */
    public final String userName;

    /**
     * 登录成功后为true
     */
    private boolean isLogin;

    /**
     * Set once by the constructor from createInstance and cleared by release. It is null when
     * opening failed or after release, and every public method that needs it checks for that
     * first. createInstance returns core itself, so instance and core refer to the same object
     * while both are set.
     */
    private ICVSSUserInstance instance;
    /**
     * core and selector are assigned only in createInstance and cleared only in closeInstances.
     */
    private com.brivaro.icvss.core.impl.a_2 core;
    private com.brivaro.icvss.nio.base.b_2 selector;

    /**
     * Has one callback per message kind that onMeaasgeResponse handles, plus onDisconnectEvent.
     * onDoorbellLight, onRingtone, onPirEnable, onRestart, onUpgradeStatus and onDeviceInfo are
     * each fed by two messages with different payload shapes, so an implementation cannot tell
     * from the callback alone which reply arrived. Callbacks run on whichever thread calls
     * onMeaasgeResponse or onDisconnect.
     */
    public interface UserClientListener {
        /** 手机端的登录态 */
        void onLogin(FenmeNoStateEvent event);

        /**
         * Called from onDisconnect with the SDK's code wrapped in a DisconnectEvent.
         */
        void onDisconnectEvent(DisconnectEvent event);

        /** 对端注册请求 */
        void onAddBdyRequest(AddBdyRequestEvent event);

        /** 本地注册请求的回复 */
        void onAddBdyResponse(AddBdyResponseEvent event);

        /**
         * Fed by the rmbdy_result message with its code and bid.
         */
        void onDelDevice(DelDeviceEvent event);

        /**
         * Fed by the delalm message with del_no and code.
         */
        void onDelAlarm(DelAlarmEvent event);

        /**
         * Fed by the delring message, which has the same field layout as delalm.
         */
        void onDelRingRecord(DelRingRecordEvent event);

        /**
         * The device list in the event is null, not empty, when no entry had a non-empty bid or
         * when bdylist was missing.
         */
        void onDeviceList(DeviceListEvent2 event);

        /** 其他手机删除了设备 */
        void onDeviceDeletedByOther(DeviceDeletedByOtherEvent event);

        /** 设备详情 */
        void onDeviceInfo(DeviceDetailEvent event);

        /** 通话状态 */
        void onCall(CallEvent event);

        /**
         * The alarm list in the event is null when the alarms array is missing or empty.
         */
        void onAlarmList(AlarmListEvent event);

        /**
         * The ring list in the event is null when the rings array is missing or empty.
         */
        void onRingRecordList(RecordListEvent event);

        /** 获取到猫眼的PIR设置 */
        void onPirInfo(PirInfoEvent event);

        /** 设置好了PIR */
        void onPirSet(SetPirInfoEvent event);

        /** 已重置Device的昵称 */
        void onNickSet(SetNickEvent event);

        /** PIR开关结果 */
        void onPirEnable(PirEnableEvent event);

        /** 门铃灯 */
        void onDoorbellLight(DoorbellLightEvent event);

        /** 门铃音量 */
        void onBellVol(BellVolumeEvent event);

        /** 门铃铃声 */
        void onRingtone(RingtoneEvent event);

        /** 报警设置结果 */
        void onBellAlarm(BellAlarmEvent event);

        /** 对端还原 */
        void onRestore(FactoryResetEvent event);

        /** 自家铃声改变了的同步 */
        void onDoorbellRingtoneSync(DoorbellRingtoneEvent event);

        /** 远程唤醒 */
        void onWakeUp(DeviceStateEvent event);

        /** 对方升级结果 */
        void onUpgradeStatus(DeviceUpgradeEvent event);

        /** 对端重启 */
        void onRestart(RebootEvent event);

        /**
         * Fed by upload_log_done with from, result and to.
         */
        void onLogUploaded(LogUploadEvent event);
    }

    /**
     * Stores the arguments and opens the SDK instance right away, registering this object as the
     * listener, so callbacks are wired up before login() is ever called. If opening throws,
     * instance stays null and the object accepts calls but sends nothing.
     */
    public UserClient(
            @NonNull final String appKey,
            @NonNull final String password,
            @NonNull final String userName,
            @NonNull final UserClientListener listener) {

        this.appKey = appKey;
        this.password = password;
        this.userName = userName;
        this.listener = listener;

        instance = createInstance(ICVSSRoleType.CLIENT, this);
    }

    /** 由外部调用login */
    public void login(final Context context) {
        // Uses the key and password given to the constructor. The reply comes later as a "login"
        // message and is handled by handleLogin.
        doLogin(context, appKey, password);
    }

    /** 是否已登录 */
    public boolean isLoggedIn() {
        // Asks the SDK for its own login state instead of reading isLogin, so the two can
        // disagree. Returns false once release has cleared the instance or when opening failed.
        return instance != null
                && instance.brivaroIsLogin();
    }

    /**
     * Shares its lock with toString, so a log line reads the flag under the same lock it was
     * written with. doLogin writes false and handleLogin writes true on success.
     */
    public synchronized void setLoginState(final boolean logged) {
        this.isLogin = logged;
    }

    /**
     * Used in the log lines; it shows the isLogin flag, not the SDK state that isLoggedIn checks.
     */
    @Override
    public synchronized String toString() {
        return "ICVSSUserClient{" +
                "isLogin=" + isLogin +
                ", mUserName='" + userName +
                '\'' +
                '}';
    }

    /**
     * Builds the object that becomes instance. It creates core, sets the role on urlInfo and calls
     * open with this client as the listener. A failed open is logged and yields null, which leaves
     * the client without an instance. The selector is fetched only when the static network-type
     * value compared here is not INTENT. A failure there is only logged, so core is still returned
     * without a selector. The constructor always passes CLIENT as roleType.
     */
    private ICVSSUserInstance createInstance(final ICVSSRoleType roleType, final ICVSSListener listener) {

        core = new com.brivaro.icvss.core.impl.a_2();

        final com.brivaro.icvss.api.a_2 urlInfo = new com.brivaro.icvss.api.a_2();
        urlInfo.b = roleType;

        try {
            core.open(urlInfo, listener);

        } catch (Exception e) {
            Log.e("ICVSSUserClient", "createUserInstance open", e);
            return null;
        }

        try {
            // When the type is INTENT, no selector is created, and closeInstances skips it because
            // the field stays null.
            if (com.brivaro.icvss.api.a_2.a != NetWorkType.INTENT) {
                selector = com.brivaro.icvss.nio.base.b_2.a();
            }
        } catch (Exception e) {
            Log.e("ICVSSUserClient", "createUserInstance selector", e);
        }

        return core;
    }

    /**
     * Called only from release. Each field is set to null right after its call, so reaching this
     * again would not repeat either call.
     */
    private void closeInstances() {
        if (core != null) {
            core.a();
            core = null;
        }

        if (selector != null) {
            selector.b();
            selector = null;
        }
    }

    /**
     * Clears isLogin before sending, so the flag and toString show logged out until a new
     * successful "login" reply arrives. The application context is passed on rather than the
     * caller's context, so what the SDK holds is the context that lives as long as the app.
     */
    private void doLogin(final Context context, final String key, final String secret) {

        setLoginState(false);

        Log.e("ICVSSUserClient", "brivaroLogin:" + toString());
        // With no instance, the flag is still reset to false but nothing is sent.
        if (instance == null) return;
        instance.brivaroLogin(context.getApplicationContext(), key, userName, secret);
    }

    /** 退出登录状态 */
    public void logOut() {
        // Only asks the SDK to log out. isLogin is not changed here, and the instance stays open,
        // so login() can be called again.
        if (instance == null) return;
        instance.brivaroUserLogOut();
    }

    /** 释放资源 */
    public void release() {
        // A second call, or a call after a failed open, returns here. release does not call logOut
        // itself.
        if (instance == null) {
            return;
        }

        closeInstances();

        // After this, isLoggedIn returns false, getInstance returns null and every forwarding
        // method returns early.
        instance = null;
    }

    /** 唤醒设备 */
    public void wakeUp(final String bid) {
        if (instance == null) return;
        instance.brivaroWakeUp(bid);
    }

    /**
     * Null when there is no instance; otherwise whatever the SDK reports.
     */
    public String getSdkVersion() {
        return instance == null ? null : instance.getBrivaroSdkVersion();
    }

    /**
     * Single entry point for SDK messages. A null object is dropped. optString gives "" for a
     * missing method, which lands in default and is ignored, and so are unknown methods. Handlers
     * run on the caller's thread. The ones that read value.val throw out of this method when the
     * message has no "value" object.
     */
    @Override
    public void onMeaasgeResponse(JSONObject json) {
        if (json == null) {
            return;
        }

        Log.e("fenmeno_message", json.toString());
        final String method = json.optString("method");
        switch (method) {
            case "login":
                handleLogin(json);
                break;

            case "rmbdy_result":
                handleDelDevice(json);
                break;

            case "delalm":
                handleDelAlarm(json);
                break;

            case "delring":
                handleDelRingRecord(json);
                break;

            case "bdylist":
                handleDeviceList(json);
                break;

            case "on_bdy_removed":
                handleDeviceDeletedByOther(json);
                break;

            // Both "deviceinfo_r700_result" and "deviceinfo_result" end in onDeviceInfo. The first
            // builds an BrivaroDeviceTDetail and the second an BrivaroDeviceDetail, so a listener must
            // handle either detail object in a DeviceDetailEvent.
            case "deviceinfo_r700_result":
                handleDeviceInfoTDetail(json);
                break;

            case "call":
                handleCall(json);
                break;

            case "almlist":
                handleAlarmList(json);
                break;

            case "ringlist":
                handleRingList(json);
                break;

            case "alarm_get_result":
                handlePirInfo(json);
                break;

            case "alarm_set_result":
                handleSetPirInfo(json);
                break;

            case "setnick":
                handleSetNick(json);
                break;

            // 报警模式/灵敏度/自动报警时间/报警铃声/报警音量的设置结果
            case "alarm_mode_r700_result":
            case "alarm_sensitivity_r700_result":
            case "automatic_alarm_time_r700_result":
            case "alarm_ringtone_r700_result":
            case "alarm_ringvol_r700_result":
                // All five results share one payload shape (value.val) and one event type, and
                // BellAlarmEvent is built from from, val and to only, so the listener cannot tell
                // which of the five settings replied.
                handleSetBellAlarm(json);
                break;

            // This reply uses a flat payload, unlike the R700 variant above, which nests its
            // fields under value.
            case "deviceinfo_result":
                handleDeviceInfo(json);
                break;

            // PIR开关/门铃音量/门铃灯/门铃铃声
            case "alarm_enable_r700_result":
                // Except for set_ringvol, each of these four has a twin further down
                // (db_light_enable_result, set_doorbell_ring_result, alarm_enable_result) that
                // reads a flat result field but reaches the same listener callback.
                handleSetPirEnable(json);
                break;
            case "set_ringvol_r700_result":
                handleSetBellVol(json);
                break;
            case "alarm_light_switch_r700_result":
                handleSetBellLight(json);
                break;
            case "set_ringtone_r700_result":
                handleSetDoorRingTone(json);
                break;

            // upgrade_result and update_confirm_r700_result both reach onUpgradeStatus; only this
            // one carries battery and storage figures.
            case "upgrade_result":
                handleUpgradeDevice(json);
                break;

            case "wake_up_t1_r700_result":
                handleWakeUp(json);
                break;

            // 重启设备/恢复设备/升级确认/远程重启
            case "restart_device_result":
                // restart_device_result and remote_restart_r700_result both reach onRestart, the
                // first with a flat result and the second with value.val.
                handleRestartDevice(json);
                break;
            case "restore_devices_r700_result":
                handleSetNotifyDevRestore(json);
                break;
            case "update_confirm_r700_result":
                handleUpdateConfirm(json);
                break;
            case "remote_restart_r700_result":
                handleRemoteRestart(json);
                break;

            // 设备增加消息
            case "on_addbdy_req":
                handleAddBdyRequest(json);
                break;
            // The reply to this client's own add request; on_addbdy_req above is a request coming
            // from the other side.
            case "on_addbdy_result":
                handleAddBdyResponse(json);
                break;

            case "db_light_enable_result":
                handleDoorbellLight(json);
                break;

            case "set_doorbell_ring_result":
                handleDoorbellRingtone(json);
                break;

            case "sync_doorbell_settings":
                // A settings sync gets its own callback, onDoorbellRingtoneSync, rather than
                // onRingtone.
                handleDoorbellRingtoneByOther(json);
                break;

            case "alarm_enable_result":
                handleSetPirEnableResult(json);
                break;

            case "upload_log_done":
                handleLogUpload(json);
                break;

            default:
                break;
        }
    }

    @Override
    public void onPingPong(int Interval) {
        // Only logged; the listener has no callback for ping intervals.
        Log.e("ICVSSUserClient", "onPingPong: " + Interval);
    }

    @Override
    public void onDisconnect(int code) {
        // An SDK callback separate from the message switch. isLogin is not cleared here, so
        // toString can still show true after a disconnect.
        final DisconnectEvent event = new DisconnectEvent(userName, code);
        Log.e("ICVSSUserClient", "onDisconnect: " + event);

        if (listener != null) {
            listener.onDisconnectEvent(event);
        }
    }

    /** 登录处理 */
    public void handleLogin(final JSONObject json) {
        // optInt gives 0 when code is missing. Whether that counts as success is decided by
        // FenmeNoStateEvent.isSuccess, not here.
        final int code = json.optInt("code");
        final FenmeNoStateEvent event = new FenmeNoStateEvent(userName, code);
        Log.e("ICVSSUserClient", toString() + "onBrivaroLogin:" + event);

        // 仅在登录成功后记录登录态
        if (event.isSuccess()) {
            setLoginState(true);
        }

        // A failed login still reaches the listener; isLogin then keeps the false set by doLogin.
        if (listener != null) {
            listener.onLogin(event);
        }
    }

    /** 添加设备请求 */
    public void handleAddBdyRequest(final JSONObject json) {

        // optString turns a missing bdyname, reqid or bid into an empty string, so these are never
        // null in the event.
        final String bdyname = json.optString("bdyname");
        final String reqid = json.optString("reqid");
        final String bid = json.optString("bid");

        // 旧设备
        String headImg = null;
        final JSONObject extra = json.optJSONObject("extra");
        if (extra != null) {
            // headImg stays null when there is no extra object but becomes "" when extra lacks
            // oldbdy, so the listener can see either form for an absent value.
            headImg = extra.optString("oldbdy");
        }

        final AddBdyRequestEvent event =
                new AddBdyRequestEvent(userName, bdyname, reqid, headImg, bid);
        Log.e("ICVSSUserClient", "onBrivaroAddBdyReq: " + event);

        // 通报外面
        if (listener != null) {
            listener.onAddBdyRequest(event);
        }
    }

    /** 本地手动添加的设备的处理Response */
    public void handleAddBdyResponse(final JSONObject json) {
        // Fills the event field by field. device is assigned only when devname is empty or
        // missing, added_bdy has a non-empty bid, and the first onlines entry names that same bid.
        // In every other case device is not set here. Example: devname "", added_bdy.bid "B1" and
        // onlines[0].bid "B1" set device with its Online; onlines[0].bid "B2" leaves it unset even
        // if "B1" appears later in the array.
        Log.e("ICVSSUserClient", "onBrivaroAckAddResponse:json: " + json.toString());
        final int code = json.optInt("code");

        final AddBdyResponseEvent event = new AddBdyResponseEvent();
        event.userName = userName;
        event.code = code;
        event.bdyName = json.optString("bdyname");

        event.devName = json.optString("devname");
        if (TextUtils.isEmpty(event.devName)) {
            BrivaroDevice bdy = null;
            final JSONObject jo_added = json.optJSONObject("added_bdy");
            if (jo_added != null) {
                String bid = jo_added.optString("bid");
                if (!TextUtils.isEmpty(bid)) {
                    final String name = jo_added.optString("name");
                    final String nick = jo_added.optString("nick");
                    final int role = jo_added.optInt("role");
                    bdy = new BrivaroDevice(bid, name, nick, role);
                }
            }

            if (bdy != null) {
                final JSONArray onlines = json.optJSONArray("onlines");
                if (onlines != null && onlines.length() > 0) {
                    // Only index 0 is examined; later onlines entries are never read in this
                    // reply.
                    JSONObject jsonOnline = onlines.optJSONObject(0);
                    final String bid_online = jsonOnline.optString("bid");
                    if (bdy.bid.equals(bid_online)) {
                        final String uid = jsonOnline.optString("uid");
                        final int remote_upgrade = jsonOnline.optInt("remoteupg", 0);
                        final int status = jsonOnline.optInt("status", 0);
                        final String nid = jsonOnline.optString("nid");

                        // 添加Online
                        bdy.online = new BrivaroDevice.Online(bid_online, uid, remote_upgrade, status, nid);

                        // device is assigned only together with its Online, so in this reply a
                        // device with no matching online record never reaches the listener.
                        event.device = bdy;
                    }
                }
            }
        }

        Log.e("ICVSSUserClient", "onBrivaroAckAddResponse: " + event);
        // 通报外面
        if (listener != null) {
            listener.onAddBdyResponse(event);
        }
    }

    /**
     * 处理删除设备回复
     */
    private void handleDelDevice(final JSONObject json) {
        Log.e("ICVSSUserClient", "onBrivaroDelDevice:" + json);
        // A missing code reads as 0 and a missing bid as the empty string.
        final int code = json.optInt("code");
        final String bid = json.optString("bid");

        final DelDeviceEvent event = new DelDeviceEvent(userName, code, bid);
        Log.e("ICVSSUserClient", "onBrivaroDelDevice:" + event);

        // 通报外面
        if (listener != null) {
            listener.onDelDevice(event);
        }
    }

    /**
     * 被其他手机删除了
     */
    private void handleDeviceDeletedByOther(final JSONObject json) {
        Log.e("ICVSSUserClient", "onBrivaroDelDeviceByOther:" + json);
        // Only bid is read from this push; any other fields are ignored.
        final String bid = json.optString("bid");
        final DeviceDeletedByOtherEvent event = new DeviceDeletedByOtherEvent(userName, bid);
        Log.e("ICVSSUserClient", "onBrivaroDelDeviceByOther:" + event);

        // 通报外面
        if (listener != null) {
            listener.onDeviceDeletedByOther(event);
        }
    }

    /**
     * 处理删除报警消息
     */
    private void handleDelAlarm(final JSONObject json) {
        Log.e("ICVSSUserClient", "onBrivaroDelAlarmMessage:" + json);

        // A missing del_no or code reads as 0, the same as a real 0.
        int no = json.optInt("del_no");
        int code = json.optInt("code");

        final DelAlarmEvent event = new DelAlarmEvent(userName, no, code);
        Log.e("ICVSSUserClient", "onBrivaroDelAlarmMessage:" + event);

        // 通报外面
        if (listener != null) {
            listener.onDelAlarm(event);
        }
    }

    /**
     * 处理删除来电记录
     */
    private void handleDelRingRecord(final JSONObject json) {
        Log.e("ICVSSUserClient", "onBrivaroDelRingRecord:" + json);

        // Same layout as delalm, but the event goes to onDelRingRecord.
        final int no = json.optInt("del_no");
        final int code = json.optInt("code");

        final DelRingRecordEvent event = new DelRingRecordEvent(userName, no, code);
        Log.e("ICVSSUserClient", "onBrivaroDelRingRecord:" + event);

        // 通报外面
        if (listener != null) {
            listener.onDelRingRecord(event);
        }
    }

    /**
     * 解析设备列表及其在线信息, 通报外面
     */
    public void handleDeviceList(final JSONObject json) {
        // Works in two passes. The first turns each bdylist entry with a non-empty bid into a
        // device, keeps the list order and indexes the device by bid. The second attaches each
        // onlines entry to the device with the same bid. Online entries whose bid matches no
        // device are dropped. Example: bdylist [A, B] and onlines [B, C] give [A, B], with only B
        // holding an Online.
        Log.e("ICVSSUserClient", "onBrivaroGetDeviceList:" + json);

        final JSONArray bdyList = json.optJSONArray("bdylist");
        // A missing array counts as length 0, so the matching loop does not run.
        final int bdyCount = bdyList != null ? bdyList.length() : 0;
        final JSONArray onlines = json.optJSONArray("onlines");
        final int onlinesCount = onlines != null ? onlines.length() : 0;

        final List<BrivaroDevice> lst_eq = new ArrayList<>();

        final Map<String, BrivaroDevice> map_bid = new HashMap<>();
        final Map<String, BrivaroDevice> map_name = new HashMap<>();

        // 添加Bdy
        for (int i = 0; i < bdyCount; i++) {
            final JSONObject jsonBdy = bdyList.optJSONObject(i);
            final String bid = jsonBdy.optString("bid");
            // An entry with an empty bid is skipped; the rest of the list is still sent.
            if (TextUtils.isEmpty(bid)) continue;

            final String name = jsonBdy.optString("name");
            final String nick = jsonBdy.optString("nick");
            final int role = jsonBdy.optInt("role");

            final BrivaroDevice device = new BrivaroDevice(bid, name, nick, role);
            lst_eq.add(device);

            // With duplicate bids, the later device replaces the earlier one in map_bid. Online
            // data then attaches only to the last one, while both stay in lst_eq.
            map_bid.put(bid, device);
            map_name.put(name, device);
        }

        // 添加Online
        for (int i = 0; i < onlinesCount; i++) {
            final JSONObject jsonOnline = onlines.optJSONObject(i);
            final String bid = jsonOnline.optString("bid");
            // As above, an entry with an empty bid here is skipped.
            if (TextUtils.isEmpty(bid)) continue;

            final BrivaroDevice bdy = map_bid.get(bid);
            if (bdy != null) {
                final String uid = jsonOnline.optString("uid");
                final int remote_upgrade = jsonOnline.optInt("remoteupg", 0);
                final int status = jsonOnline.optInt("status", 0);
                final String nid = jsonOnline.optString("nid");

                // A second onlines entry with the same bid overwrites the first, so the last one
                // wins.
                bdy.online = new BrivaroDevice.Online(bid, uid, remote_upgrade, status, nid);
            }
        }

        // An empty result is sent as null rather than an empty list. The listener gets null both
        // when there are no devices and when the message had no bdylist.
        final DeviceListEvent2 event = new DeviceListEvent2(userName, lst_eq.isEmpty() ? null : lst_eq);
        Log.e("ICVSSUserClient", "onBrivaroGetDeviceList event:" + event);
        // 通报外面
        if (listener != null) {
            listener.onDeviceList(event);
        }
    }

    /**
     * 获得设备信息结果
     */
    private void handleDeviceInfo(final JSONObject json) {
        // Reads every field flat from the top level. Missing ints become 0 and missing strings "",
        // so a battery_level of 0 cannot be told apart from an absent one.
        Log.e("ICVSSUserClient", "onBrivaroGetDeviceInfo:" + json);

        final String from = json.optString("from");
        final String to = json.optString("to");
        final int battery_level = json.optInt("battery_level");
        final int battery_status = json.optInt("battery_status");
        final int storage_total_size = json.optInt("storage_total_size");
        final int storage_free_size = json.optInt("storage_free_size");
        final String wifi_config = json.optString("wifi_config");
        final int wifi_level = json.optInt("wifi_level");
        final int alarm_enable = json.optInt("alarm_enable");
        final int db_light_enable = json.optInt("db_light_enable");
        final String hw_version = json.optString("hw_version");
        final String sw_version = json.optString("sw_version");
        final String sn = json.optString("sn");

        final String doorbell_ring = json.optString("doorbell_ring");
        final String doorbell_ring_name = json.optString("doorbell_ring_name");

        final BrivaroDeviceDetail detail = new BrivaroDeviceDetail(from, to, battery_level, battery_status,
                storage_total_size, storage_free_size, wifi_config, wifi_level, alarm_enable,
                db_light_enable, hw_version, sw_version, sn, doorbell_ring, doorbell_ring_name);
        final DeviceDetailEvent event = new DeviceDetailEvent(userName, detail);
        Log.e("ICVSSUserClient", "onBrivaroGetDeviceInfo:" + event);

        // 通报外面
        if (listener != null) {
            listener.onDeviceInfo(event);
        }
    }

    /**
     * Builds the same event type as handleUpgradeDevice, but with the four battery and storage
     * slots set to 0 and value.val in the result slot, so a listener sees zero figures for this
     * message. Needs a value object; without it, optJSONObject gives null and the next call
     * throws.
     */
    private void handleUpdateConfirm(final JSONObject json) {
        Log.e("ICVSSUserClient", "onBrivaroNotifyDevUpgrade:" + json);
        final String from = json.optString("from");
        final String to = json.optString("to");
        final int val = json.optJSONObject("value").optInt("val");

        final DeviceUpgradeEvent event = new DeviceUpgradeEvent(userName,
                from, to, 0, 0, 0, 0, val);
        Log.e("ICVSSUserClient", "onBrivaroNotifyDevUpgrade:" + event);

        // 通报外面
        if (listener != null) {
            listener.onUpgradeStatus(event);
        }
    }

    /** 设备升级结果, 含电量和存储是否足够 */
    private void handleUpgradeDevice(final JSONObject json) {
        Log.e("ICVSSUserClient", "onBrivaroUpgradeDevice:" + json);

        final String from = json.optString("from");
        final String to = json.optString("to");
        final int cur_battery = json.optInt("cur_battery");
        final int enough_battery = json.optInt("enough_battery");
        final int cur_storage = json.optInt("cur_storage");
        final int enough_storage = json.optInt("enough_storage");
        // result fills the last DeviceUpgradeEvent slot, the same one handleUpdateConfirm fills
        // with val.
        final int result = json.optInt("result");

        final DeviceUpgradeEvent event = new DeviceUpgradeEvent(userName,
                from, to, cur_battery, enough_battery, cur_storage, enough_storage, result);
        Log.e("ICVSSUserClient", "onBrivaroUpgradeDevice:" + event);

        // 通报外面
        if (listener != null) {
            listener.onUpgradeStatus(event);
        }
    }

    /**
     * 设备T设备信息明细
     */
    public void handleDeviceInfoTDetail(final JSONObject json) {
        // Reads from and to at the top level and every other field from the nested value object.
        // Any exception in the block is swallowed, including the one a missing value object
        // causes, so such a message produces no callback at all rather than an error.
        Log.e("ICVSSUserClient", "onBrivaroDevInfo:" + json);

        final String from = json.optString("from");
        final String to = json.optString("to");

        try {
            final JSONObject value = json.optJSONObject("value");
            final int alm_dly = value.optInt("alm_dly");
            final int alm_mod = value.optInt("alm_mod");
            final int alm_pic_num = value.optInt("alm_pic_num");
            final int alm_sens = value.optInt("alm_sens");
            final int alm_tone = value.optInt("alm_tone");
            final int alm_vol = value.optInt("alm_vol");
            final int angle = value.optInt("angle");
            final int bat_lvl = value.optInt("bat_lvl");
            final int camera_height = value.optInt("camera_height");
            final int camera_width = value.optInt("camera_width");
            final int chg_stat = value.optInt("chg_stat");
            final String datetime = value.optString("datetime");
            final int id = value.optInt("id");
            final int lcd_lum = value.optInt("lcd_lum");
            final int lcd_timeout = value.optInt("lcd_timeout");
            final int linger_alm_time = value.optInt("linger_alm_time");
            final int no_disturb = value.optInt("no_disturb");
            final int pir_stat = value.optInt("pir_stat");
            final int resol = value.optInt("resol");
            final String rev = value.optString("rev");
            final int ring_led = value.optInt("ring_led");
            final int ring_tone = value.optInt("ring_tone");
            final int ring_vol = value.optInt("ring_vol");
            final int ringtone_v = value.optInt("ringtone_v");
            final int sd_rem = value.optInt("sd_rem");
            final int sd_stat = value.optInt("sd_stat");
            final int sd_total = value.optInt("sd_total");
            final int sig_lvl = value.optInt("sig_lvl");
            final int stat = value.optInt("stat");
            final int tmall_bind = value.optInt("tmall_bind");
            final int wifi_save_power = value.optInt("wifi_save_power");

            final BrivaroDeviceTDetail detail = new BrivaroDeviceTDetail(from, to, alm_dly, alm_mod, alm_pic_num, alm_sens,
                    alm_tone, alm_vol, angle, bat_lvl, camera_height, camera_width,
                    chg_stat, datetime, id, lcd_lum, lcd_timeout, linger_alm_time, no_disturb, pir_stat,
                    resol, rev, ring_led, ring_tone, ring_vol, ringtone_v, sd_rem, sd_stat, sd_total,
                    sig_lvl, stat, tmall_bind, wifi_save_power);
            final DeviceDetailEvent event = new DeviceDetailEvent(userName, detail);
            Log.e("ICVSSUserClient", "onBrivaroGetDeviceInfo:" + event);

            // 通报外面
            if (listener != null) {
                listener.onDeviceInfo(event);
            }
        } catch (Exception e) {
        }
    }

    /**
     * value.val fills the same RebootEvent slot that handleRestartDevice fills from a flat result
     * field. A message without value throws here.
     */
    private void handleRemoteRestart(final JSONObject json) {
        Log.e("ICVSSUserClient", "onBrivaroRemoteRestartDev:" + json);

        final String from = json.optString("from");
        final String to = json.optString("to");
        final int val = json.optJSONObject("value").optInt("val");

        final RebootEvent event = new RebootEvent(userName,
                from, val, to);
        Log.e("ICVSSUserClient", "onBrivaroRemoteRestartDev:" + event);
        // 通报外面
        if (listener != null) {
            listener.onRestart(event);
        }
    }

    /**
     * Arguments go in the order from, result, to, matching the RebootEvent built for a remote
     * restart.
     */
    private void handleRestartDevice(final JSONObject json) {
        Log.e("ICVSSUserClient", "onBrivaroRestartDevice:" + json);

        final String from = json.optString("from");
        final int result = json.optInt("result");
        final String to = json.optString("to");

        // 通报外面
        final RebootEvent event = new RebootEvent(userName,
                from, result, to);
        Log.e("ICVSSUserClient", "onBrivaroRestartDevice:" + event);
        if (listener != null) {
            listener.onRestart(event);
        }
    }

    /**
     * Reads value.val like the other R700 results and passes it as the FactoryResetEvent value; a
     * message without value throws here.
     */
    private void handleSetNotifyDevRestore(final JSONObject json) {
        Log.e("ICVSSUserClient", "onBrivaroNotifyDevRestore:" + json);

        final String from = json.optString("from");
        final String to = json.optString("to");
        final int val = json.optJSONObject("value").optInt("val");

        final FactoryResetEvent event = new FactoryResetEvent(userName,
                from, val, to);
        Log.e("ICVSSUserClient", "onBrivaroNotifyDevRestore:" + event);
        // 通报外面
        if (listener != null) {
            listener.onRestore(event);
        }
    }

    /**
     * offset, limit and max are copied unchanged into the event. The alarms list stays null when
     * the array is missing or empty. Otherwise it holds one AlarmMessage per object entry, and
     * entries that are not objects are skipped, so the list can be shorter than the array.
     * Example: alarms [{...}, 5, {...}] gives two messages.
     */
    public void handleAlarmList(final JSONObject json) {
        Log.e("ICVSSUserClient", "onBrivaroGetAlarmMessageList:" + json);

        int offset = json.optInt("offset");
        int limit = json.optInt("limit");
        int max = json.optInt("max");

        List<AlarmMessage> lst_alarms = null;
        JSONArray jo_alarms = json.optJSONArray("alarms");
        if (jo_alarms != null && jo_alarms.length() > 0) {
            int count = jo_alarms.length();
            lst_alarms = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                JSONObject jo = jo_alarms.optJSONObject(i);
                if (jo != null) {
                    String aid = jo.optString("aid");
                    String bid = jo.optString("bid");
                    long time = jo.optLong("time");
                    long create = jo.optLong("create");
                    int type = jo.optInt("type");
                    String alarmDevSn = jo.optString("alarmDevSn");

                    // The fid and pvid lists follow the same rule: null when absent or empty, else
                    // one string per element, with optString turning non-string elements into
                    // their string form.
                    List<String> lst_fids = null;
                    JSONArray jo_fids = jo.optJSONArray("fid");
                    if (jo_fids != null && jo_fids.length() > 0) {
                        int fid_count = jo_fids.length();
                        lst_fids = new ArrayList<>(fid_count);
                        for (int j = 0; j < fid_count; j++) {
                            String fid = jo_fids.optString(j);
                            lst_fids.add(fid);
                        }
                    }

                    List<String> lst_pvids = null;
                    JSONArray jo_pvids = jo.optJSONArray("pvid");
                    if (jo_pvids != null && jo_pvids.length() > 0) {
                        int pvid_count = jo_pvids.length();
                        lst_pvids = new ArrayList<>(pvid_count);
                        for (int j = 0; j < pvid_count; j++) {
                            String pvid = jo_pvids.optString(j);
                            lst_pvids.add(pvid);
                        }
                    }

                    AlarmMessage am = new AlarmMessage(aid, bid, time, create,
                            type, alarmDevSn, lst_fids, lst_pvids);
                    lst_alarms.add(am);
                }
            }
        }
        final AlarmListEvent event = new AlarmListEvent(userName, offset, limit, max, lst_alarms);
        Log.e("ICVSSUserClient", "onBrivaroGetAlarmMessageList:" + event);

        // 通报外面
        if (listener != null) {
            listener.onAlarmList(event);
        }
    }

    /**
     * 解析来电记录列表, 通报外面
     */
    public void handleRingList(final JSONObject json) {
        // Uses the same paging copy and null-for-empty rule as handleAlarmList, with three fields
        // per ring record.
        Log.e("ICVSSUserClient", "onBrivaroGetRingRecordList:" + json);

        int offset = json.optInt("offset");
        int limit = json.optInt("limit");
        int max = json.optInt("max");

        List<RingRecord> lst_rings = null;
        JSONArray jo_rings = json.optJSONArray("rings");
        if (jo_rings != null && jo_rings.length() > 0) {
            int count = jo_rings.length();
            lst_rings = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                JSONObject jo = jo_rings.optJSONObject(i);
                if (jo != null) {
                    long ringtime = jo.optLong("ringtime");
                    String bid = jo.optString("bid");
                    String fid = jo.optString("fid");

                    RingRecord rr = new RingRecord(ringtime, bid, fid);
                    lst_rings.add(rr);
                }
            }
        }
        final RecordListEvent event = new RecordListEvent(userName, offset, limit, max, lst_rings);
        Log.e("ICVSSUserClient", "onBrivaroGetRingRecordList:" + event);

        // 通报外面
        if (listener != null) {
            listener.onRingRecordList(event);
        }
    }

    /**
     * offset and limit are longs while max is an int; all are passed unchanged, with no checks
     * here.
     */
    public void getAlarmMessageList(String bid, long offset, long limit, int max) {
        if (instance == null) return;
        instance.brivaroGetAlarmMessageList(bid, offset, limit, max);
    }

    /**
     * Takes its arguments in the same order as getAlarmMessageList: bid, offset, limit, max.
     */
    public void getRingRecordList(String bid, long offset, long limit, int max) {
        if (instance == null) return;
        instance.brivaroGetRingRecordList(bid, offset, limit, max);
    }

    /**
     * Returns the SDK's URL, or null when there is no instance. Arguments go in the order fid,
     * then bid.
     */
    public URL getAlarmFileUrl(String fid, String bid) {
        return instance == null ? null : instance.brivaroGetAlarmFileUrl(fid, bid);
    }

    public void getDeviceList() {
        if (instance == null) return;
        instance.brivaroGetDeviceList();
    }

    /**
     * 获取缩略图地址
     */
    public URL getThumbUrl(String fid, String bid) {
        return instance == null ? null : instance.brivaroGetThumbUrl(fid, bid);
    }

    /**
     * Follows the same null rule and fid-then-bid order as getThumbUrl.
     */
    public URL getRingPictureUrl(String fid, String bid) {
        return instance == null ? null : instance.brivaroGetRingPictureUrl(fid, bid);
    }

    /**
     * 通话状态消息
     */
    public void handleCall(final JSONObject json) {
        Log.e("ICVSSUserClient", "onBrivaroCloseCall:" + json);

        // state is passed on as received, without checking its value, and the sid field becomes
        // the event's id.
        String state = json.optString("state");
        String from = json.optString("from");
        String to = json.optString("to");
        String id = json.optString("sid");

        final CallEvent event = new CallEvent(userName, state, from, to, id);
        Log.e("ICVSSUserClient", "onBrivaroCloseCall:" + event);
        // 通报外面
        if (listener != null) {
            listener.onCall(event);
        }

        if ("open".equalsIgnoreCase(state)) {
        }
    }

    /**
     * 获取PIR设置结果
     */
    private void handlePirInfo(final JSONObject json) {
        Log.e("ICVSSUserClient", "onBrivaroGetDevicePirInfo:" + json);

        // Uses the same eight flat fields and constructor order as handleSetPirInfo; the to field
        // is passed in the device-id position. Only the event type and the callback differ.
        final int capture_num = json.optInt("capture_num");
        final int format = json.optInt("format");
        final String from = json.optString("from");
        final int ringtone = json.optInt("ringtone");
        final int sense_sensitivity = json.optInt("sense_sensitivity");
        final int senstime = json.optInt("sense_time");
        final String bid = json.optString("to");
        final int volume = json.optInt("volume");

        final BrivaroDevicePirInfo pirInfo = new BrivaroDevicePirInfo(capture_num,
                format, from, ringtone, sense_sensitivity, senstime, bid, volume);
        final PirInfoEvent event = new PirInfoEvent(userName, pirInfo);
        Log.e("ICVSSUserClient", "onBrivaroGetDevicePirInfo:" + event);

        if (listener != null) {
            listener.onPirInfo(event);
        }
    }

    /**
     * 发送来电结束通知
     *
     * @param bid 来电设备的id
     * @param sid 通话的sessionId
     */
    public void closeCall(String bid, String sid) {
        // Forwards the bid and session id to the SDK, or does nothing when there is no instance.
        if (instance == null) return;
        instance.brivaroCloseCall(bid, sid);
    }

    /**
     * The bitmap comes from QrCodeUtil.createQrCode with all six arguments passed straight
     * through; the instance is only checked for null. userName and password here are the
     * parameters, which hide the field and differ from the constructor's password.
     */
    public Bitmap getPreviewBitmap(String bid, String arg_1, String userName, String password, int width, int heigth) {
        return instance == null ? null : QrCodeUtil.createQrCode(bid, arg_1, userName, password, width, heigth);
    }

    public void delAlarmMessage(String from, String[] aids, int delDevSn) {
        if (instance == null) return;
        // aids and delDevSn are forwarded unchanged.
        instance.brivaroDelAlarmMessage(from, aids, delDevSn);
    }

    public void delDevice(String bid) {
        if (instance == null) return;
        instance.brivaroDelDevice(bid);
    }

    public void delRingRecord(String bid, String[] ringsTimes, int delDevSn) {
        if (instance == null) return;
        // ringsTimes and delDevSn are forwarded unchanged.
        instance.brivaroDelRingRecord(bid, ringsTimes, delDevSn);
    }

    /**
     * 获取设备信息
     */
    public void getDevInfo(String bid, int type) {
        if (instance == null) return;
        // type is forwarded unchanged to the SDK.
        instance.brivaroDevInfo(bid, type);
    }

    /**
     * 请求获取PIR设置
     */
    public void getDevicePirInfo(String bid) {
        if (instance == null) return;
        instance.brivaroGetDevicePirInfo(bid);
    }

    /**
     * PIR设置结果
     */
    private void handleSetPirInfo(final JSONObject json) {
        Log.e("ICVSSUserClient", "onBrivaroSetDevicePirInfo:" + json);

        // Builds the same BrivaroDevicePirInfo as handlePirInfo from the same flat fields, but
        // reports through onPirSet.
        final int capture_num = json.optInt("capture_num");
        final int format = json.optInt("format");
        final String from = json.optString("from");
        final int ringtone = json.optInt("ringtone");
        final int sense_sensitivity = json.optInt("sense_sensitivity");
        final int sense_time = json.optInt("sense_time");
        final String to = json.optString("to");
        final int volume = json.optInt("volume");

        final BrivaroDevicePirInfo pirInfo = new BrivaroDevicePirInfo(capture_num,
                format, from, ringtone, sense_sensitivity, sense_time, to, volume);
        final SetPirInfoEvent event = new SetPirInfoEvent(userName, pirInfo);
        Log.e("ICVSSUserClient", "onBrivaroGetDevicePirInfo:" + event);

        // 通报外面
        if (listener != null) {
            listener.onPirSet(event);
        }
    }

    /**
     * 设置昵称结果
     */
    private void handleSetNick(final JSONObject json) {
        Log.e("ICVSSUserClient", "onBrivaroSetDeviceNick:" + json);

        // Only code is read, and SetNickEvent is built from it alone, so the event does not say
        // which device was renamed.
        final int code = json.optInt("code");

        final SetNickEvent event = new SetNickEvent(userName, code);
        Log.e("ICVSSUserClient", "onBrivaroSetDeviceNick:" + event);

        // 通报外面
        if (listener != null) {
            listener.onNickSet(event);
        }
    }

    public void upgradeDevice(String bid) {
        if (instance == null) return;
        instance.brivaroUpgradeDevice(bid);
    }

    /**
     * 回复添加请求
     */
    public void ackAddResponse(String bid, int autoAddDevice) {
        if (instance == null) return;
        // Answers an add request; autoAddDevice is forwarded unchanged.
        instance.brivaroAckAddResponse(bid, autoAddDevice);
    }

    /** 门铃音量 */
    public void setBellVol(String bid, int vol) {
        if (instance == null) return;
        instance.setBellVol(bid, vol);
    }

    public void setBellLight(String bid, int type) {
        if (instance == null) return;
        instance.setBellLight(bid, type);
    }

    /**
     * Forwards the value unchanged to the SDK method of the same name.
     */
    public void setStayWarningTone(String bid, int value) {
        if (instance == null) return;
        instance.setStayWarningTone(bid, value);
    }

    public void setStayWarningToneVol(String bid, int value) {
        if (instance == null) return;
        instance.setStayWarningToneVol(bid, value);
    }

    /** 自动报警时间 */
    public void setAutoAlarmTime(String bid, int time) {
        if (instance == null) return;
        instance.setAutoAlarmTime(bid, time);
    }

    /** 报警模式 */
    public void setAlarmMode(String bid, int mode) {
        if (instance == null) return;
        instance.setAlarmMode(bid, mode);
    }

    /** 报警灵敏度 */
    public void setAlarmSensitivity(String bid, int val) {
        if (instance == null) return;
        instance.setAlarmSensitivity(bid, val);
    }

    /** 门铃铃声 */
    public void setDoorRingTone(String bid, int val) {
        if (instance == null) return;
        instance.setDoorRingTone(bid, val);
    }

    // --------------------------------------------------------------------------------

    /** 人体侦测设置 */
    public void setPirInfo(String bid, int capture_num, int format, int ring_tone, int focus,
                           int sense_time, int cam_vol, int enable) {
        // Arguments reach the SDK in the order they are received, with enable last.
        if (instance == null) return;
        instance.brivaroSetDevicePirInfo(bid, capture_num, format, ring_tone, focus,
                sense_time, cam_vol, enable);
    }

    /**
     * The flag comes before the bid here and in setAudioRecordEnable, unlike the other methods in
     * this class.
     */
    public void setAudioPlayEnable(boolean b, String bid) {
        if (instance == null) return;
        instance.brivaroAudioPlayEnable(b, bid);
    }

    public void setAudioRecordEnable(boolean b, String bid) {
        if (instance == null) return;
        instance.brivaroAudioRecordEnable(b, bid);
    }

    public void requestPirEnable(String bid, int on_off) {
        if (instance == null) return;
        instance.brivaroSetPirEnable(bid, on_off);
    }

    /**
     * Returns the SDK object itself. Calls made on it skip this class's null checks, and it is
     * null after release.
     */
    public ICVSSUserInstance getInstance() {
        return instance;
    }

    /**
     * Synchronized even though userName is final, so this only adds locking on this object.
     */
    public synchronized String getUserName() {
        return userName;
    }

    public void setDoorbellLight(String from, int onOff) {
        if (instance == null) return;
        // The parameter named from is the device id the SDK receives.
        instance.brivaroSetDoorbellLight(from, onOff);
    }

    /** 门铃铃声设置 */
    public void setDoorbellRingtone(String from, int ringtone) {
        if (instance == null) return;
        instance.brivaroSetDoorbellRingtone(from, ringtone);
    }

    /**
     * 门铃灯设置结果
     */
    private void handleDoorbellLight(final JSONObject json) {
        Log.e("ICVSSUserClient", "onBrivaroSetDoorbellLight:" + json);

        // A flat from/result/to payload; it reaches the same onDoorbellLight callback that
        // handleSetBellLight feeds from value.val.
        String from = json.optString("from");
        int result = json.optInt("result");
        String to = json.optString("to");

        final DoorbellLightEvent event = new DoorbellLightEvent(userName, from, result, to);
        Log.e("ICVSSUserClient", "onBrivaroSetDoorbellLight:" + event);

        // 通报外面
        if (listener != null) {
            listener.onDoorbellLight(event);
        }
    }

    /** 门铃铃声设置结果 */
    private void handleDoorbellRingtone(final JSONObject json) {
        Log.e("ICVSSUserClient", "onBrivaroSetDoorbellRingtone:" + json);

        // A flat payload; handleSetDoorRingTone sends value.val to the same onRingtone callback.
        String from = json.optString("from");
        int result = json.optInt("result");
        String to = json.optString("to");

        final RingtoneEvent event = new RingtoneEvent(userName, from, result, to);
        Log.e("ICVSSUserClient", "onBrivaroSetDoorbellRingtone:" + event);

        // 通报外面
        if (listener != null) {
            listener.onRingtone(event);
        }
    }

    // --------------------------------------------------------------------------------

    public void setPirEnable(String bid, int value) {
        // Calls the SDK's setPirEnable, while requestPirEnable calls brivaroSetPirEnable; both
        // take only the bid and an int.
        if (instance == null) return;
        instance.setPirEnable(bid, value);
    }

    /** PIR开关设置结果 */
    private void handleSetPirEnable(final JSONObject json) {
        Log.e("ICVSSUserClient", "onSetPirEnable:" + json);

        // Needs a value object like the other R700 results; without it, the read of val throws.
        final String from = json.optString("from");
        final String to = json.optString("to");
        final int val = json.optJSONObject("value").optInt("val");

        final PirEnableEvent event = new PirEnableEvent(userName, from, val, to);
        Log.e("ICVSSUserClient", "onSetPirEnable:" + event);

        // 通报外面
        if (listener != null) {
            listener.onPirEnable(event);
        }
    }

    /** 抓拍 */
    public void snapCapture(int channel, String bid) {
        if (instance == null) return;
        // The last two SDK arguments are fixed at 0 and are not exposed to callers.
        instance.brivaroSnapCapture(channel, bid, 0, 0);
    }

    public void remoteRestartDev(String bid) {
        // Calls a different SDK method from restartDevice; both send only the bid.
        if (instance == null) return;
        instance.brivaroRemoteRestartDev(bid);
    }

    /** 重启 */
    public void restartDevice(String bid) {
        if (instance == null) return;
        instance.brivaroRestartDevice(bid);
    }

    /** 通知Dev恢复出厂设置 */
    public void notifyDevRestore(String bid) {
        if (instance == null) return;
        instance.brivaroNotifyDevRestore(bid);
    }

    /**
     * 通知Dev升级
     */
    public void notifyDevUpgrade(String from) {
        if (instance == null) return;
        // The parameter named from is sent as the only argument to the SDK.
        instance.brivaroNotifyDevUpgrade(from);
    }

    /** 门铃音量设置结果 */
    private void handleSetBellVol(final JSONObject json) {
        Log.e("ICVSSUserClient", "onSetBellVol:" + json);

        // Reads value.val as the volume result and throws when value is missing.
        final String from = json.optString("from");
        final String to = json.optString("to");
        final int val = json.optJSONObject("value").optInt("val");

        final BellVolumeEvent event = new BellVolumeEvent(userName, from, val, to);
        Log.e("ICVSSUserClient", "onSetBellVol:" + event);

        // 通报外面
        if (listener != null) {
            listener.onBellVol(event);
        }
    }

    /** 门铃灯设置结果 */
    private void handleSetBellLight(final JSONObject json) {
        Log.e("ICVSSUserClient", "onSetBellLight:" + json);

        final String from = json.optString("from");
        final String to = json.optString("to");
        // Builds a DoorbellLightEvent, so these results arrive at onDoorbellLight mixed with those
        // of db_light_enable_result.
        final int val = json.optJSONObject("value").optInt("val");

        final DoorbellLightEvent event = new DoorbellLightEvent(userName, from, val, to);
        Log.e("ICVSSUserClient", "onSetBellLight:" + event);

        // 通报外面
        if (listener != null) {
            listener.onDoorbellLight(event);
        }
    }

    /** 门铃铃声设置结果 */
    private void handleSetDoorRingTone(final JSONObject json) {
        Log.e("ICVSSUserClient", "onSetDoorRingTone:" + json);
        final String from = json.optString("from");
        final String to = json.optString("to");
        // Same as handleDoorbellRingtone, except that the value comes from value.val rather than a
        // flat result field.
        final int val = json.optJSONObject("value").optInt("val");

        final RingtoneEvent event = new RingtoneEvent(userName, from, val, to);
        Log.e("ICVSSUserClient", "onSetDoorRingTone:" + event);

        // 通报外面
        if (listener != null) {
            listener.onRingtone(event);
        }
    }

    /** 报警设置结果 */
    private void handleSetBellAlarm(final JSONObject json) {
        Log.e("ICVSSUserClient", "onSetBellAlarm:" + json);

        final String from = json.optString("from");
        final String to = json.optString("to");
        // Shared by the five alarm-setting results routed here; a missing value object throws
        // before any event is built.
        final int val = json.optJSONObject("value").optInt("val");

        final BellAlarmEvent event = new BellAlarmEvent(userName, from, val, to);
        Log.e("ICVSSUserClient", "onSetBellAlarm:" + event);

        // 通报外面
        if (listener != null) {
            listener.onBellAlarm(event);
        }
    }

    /**
     * 处理唤醒结果
     */
    private void handleWakeUp(final JSONObject json) {
        Log.e("ICVSSUserClient", "onBrivaroWakeUp:" + json);

        final String from = json.optString("from");
        final String to = json.optString("to");
        // val becomes the device state in the event; a value object without val reads as 0.
        final int val = json.optJSONObject("value").optInt("val");

        final DeviceStateEvent event =
                new DeviceStateEvent(userName, from, val, to);
        Log.e("ICVSSUserClient", "onBrivaroWakeUp:" + event);

        // 通报外面
        if (listener != null) {
            listener.onWakeUp(event);
        }
    }

    /** 门铃铃声更改同步 */
    private void handleDoorbellRingtoneByOther(final JSONObject json) {
        Log.e("ICVSSUserClient", "onBrivaroSetDoorbellRingtoneByOther:" + json);

        final String from = json.optString("from");
        final int ringtone = json.optInt("ringtone");
        final String to = json.optString("to");
        // Carries both the new ringtone and db_light_enable in one event, so a single sync updates
        // both settings for the listener.
        final int db_light_enable = json.optInt("db_light_enable");

        final DoorbellRingtoneEvent event = new DoorbellRingtoneEvent(userName,
                from, ringtone, to, db_light_enable);
        Log.e("ICVSSUserClient", "onBrivaroSetDoorbellRingtoneByOther:" + event);

        // 通报外面
        if (listener != null) {
            listener.onDoorbellRingtoneSync(event);
        }
    }

    /**
     * 报警开关设置结果
     */
    private void handleSetPirEnableResult(final JSONObject json) {
        Log.e("ICVSSUserClient", "onBrivaroSetPirEnable:" + json);

        // The flat-result form of the PIR switch reply; handleSetPirEnable gives the R700 form to
        // the same onPirEnable callback.
        String from = json.optString("from");
        int result = json.optInt("result");
        String to = json.optString("to");

        final PirEnableEvent event = new PirEnableEvent(userName, from, result, to);
        Log.e("ICVSSUserClient", "onBrivaroSetPirEnable:" + event);

        // 通报外面
        if (listener != null) {
            listener.onPirEnable(event);
        }
    }

    /**
     * 设备日志上传结果
     */
    private void handleLogUpload(final JSONObject json) {
        Log.e("ICVSSUserClient", "onBrivaroDeviceLogUpload:" + json);

        String from = json.optString("from");
        // A missing result reads as 0.
        int result = json.optInt("result");
        String to = json.optString("to");

        final LogUploadEvent event = new LogUploadEvent(userName, from, result, to);
        Log.e("ICVSSUserClient", "onBrivaroDeviceLogUpload:" + event);

        // 通报外面
        if (listener != null) {
            listener.onLogUploaded(event);
        }
    }

    public String openCall(String bid, Surface surface, int streamIndex) {
        // Returns the SDK's result string, or null when there is no instance. Only the bid, the
        // surface and the stream index come from the caller; the other five arguments are fixed
        // here.
        return instance == null ? null : instance.brivaroOpenCall(bid, surface, streamIndex, 15, false, 1, true, false);
    }
}
