/*
 * Builds JSON control messages for alarm, doorbell, Wi-Fi, upgrade, restart, log and 433
 * sub-device settings, sends them to a peer, and passes incoming settings messages on to the
 * listener. Each outgoing method fills a JSONObject with a "method" name, "from" and "to"
 * addresses and its payload fields, then posts an EngineTask to the engine whose run() sends the
 * JSON string. The session supplies the self address, buddy lookups, routes and the send itself;
 * the engine is used only to post tasks. Most methods build the JSON before posting, so it holds
 * the values from call time, while a few build it inside run(). Every method returns void and
 * catches send IOExceptions by printing them, so callers never learn whether a message went out.
 */
package com.brivaro.icvss.core.module.settings;

import com.brivaro.icvss.api.ICVSSListener;
import com.brivaro.icvss.core.iface.ICVSSRoleType;
import com.brivaro.icvss.core.iface.ModuleHandler;
import com.brivaro.icvss.core.impl.EngineSession;
import com.brivaro.icvss.core.impl.EngineTask;
import com.brivaro.icvss.core.impl.ICVSSEngineImpl;
import com.brivaro.icvss.core.impl.IncomingMessage;
import com.brivaro.icvss.core.module.user.Buddy;
import com.brivaro.icvss.core.module.user.BuddyManager;
import com.brivaro.icvss.utils.ELog;
import com.brivaro.icvss.utils.MessageRoute;

import java.io.IOException;

import org.a.a.a.b_2;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceSettingsModule implements ModuleHandler {

    /**
     * Log tag passed to every ELog call in this module.
     */
    protected static final String TAG = "setting";
    /**
     * Receives the content of every message that reaches handleMessage.
     */
    private ICVSSListener listener = null;
    /**
     * Provides the self address, buddy and route lookups, and sendMessage for all outgoing
     * requests and replies.
     */
    private EngineSession session = null;
    private ICVSSEngineImpl engine;
    private BuddyManager buddyManager;

    /**
     * Stores the collaborators as given. Methods dereference session, engine and listener without
     * null checks, so a null argument here fails later, at the first call that uses it.
     */
    public DeviceSettingsModule(EngineSession session,ICVSSEngineImpl engine,BuddyManager buddyManager,ICVSSListener listener){
        this.session = session;
        this.engine = engine;
        this.listener = listener;
        this.buddyManager = buddyManager;
    }

    @Override
    public void onInit() {
        // do nothing
    }

    /**
     * Left empty: none of the fields this module keeps depend on the role.
     */
    @Override
    public void onRoleChanged(ICVSSRoleType type) {

    }

    /**
     * Resolves the sender address for a check that only logs, then hands the raw content to the
     * listener whatever the check found.
     */
    @Override
    public void handleMessage(IncomingMessage p) {
        JSONObject content = p.content;
        String type = p.type;
        // optString does not throw when "from" is absent, so a message with no sender still
        // reaches the length test below.
        String fromAddu = content.optString("from");
        // a 16-character sender is already a nid; otherwise resolve it from the uid
        String fromAddn = fromAddu.length() == 16 ? fromAddu : session.getBuddyNidByUid(fromAddu);
        // Only a warning is logged here; there is no return, so the content below is still
        // forwarded.
        if(b_2.b(fromAddu) || b_2.b(fromAddn)){
            ELog.w(TAG, "settings message from addr is error");
        }
        // The whole content object is passed on, including "method", "from" and "to", not just the
        // payload fields.
        listener.onMeaasgeResponse(content);

    }

    /**
     * Asks the peer for its alarm settings; sendAlarmSettingsInfo builds the matching
     * "alarm_get_result" reply.
     */
    public void getAlarmSettings(final String uid){
        // When b_2.b(uid) is true, nothing is built or posted and the request is dropped without a
        // log.
        if(b_2.b(uid)){
            return ;
        }
        // Built on the caller's side before posting, so the self address is read at call time and
        // the task only sends a finished string.
        final JSONObject json = new JSONObject();
        try
        {
            json.put("method","alarm_get");
            json.put("from", session.getSelfAddress());
            json.put("to", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The posted task only sends; getName gives the task's label.
        engine.postTask(new EngineTask() {
            @Override
            public String getName() {
                return "getAlarmSettings";
            }

            @Override
            public void run() {
                try
                {
                    // The failure is printed and not rethrown, so the task ends normally and no
                    // retry happens.
                    session.sendMessage(json.toString());
                } catch (IOException localIOException) {
                    localIOException.printStackTrace();
                }
            }
        });

    }

    /**
     * Sends "alarm_enable" with the int passed through unchanged; no range is checked, so any int
     * reaches the peer. sendAlarmEnableResult builds the matching reply.
     */
    public void setAlarmEnable(String uid, int enable){

        if(b_2.b(uid)){
            return ;
        }
        final JSONObject json = new JSONObject();
        try
        {
            json.put("method","alarm_enable");
            json.put("from", session.getSelfAddress());
            json.put("to", uid);
            json.put("enable", enable);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        engine.postTask(new EngineTask() {
            @Override
            public String getName() {
                return "setAlarmEnable";
            }
            @Override
            public void run() {
                try
                {
                    session.sendMessage(json.toString());
                } catch (IOException localIOException) {
                    localIOException.printStackTrace();
                }
            }
        });
    }

    /**
     * Has no uid guard. org.json's put removes the key when the value is null, so a null uid
     * produces a message with no "to" field at all.
     */
    public void syncDoorbellSettings(String uid, int ringtone, int db_Light_enable){
        final JSONObject json = new JSONObject();
        try
        {
            json.put("method","sync_doorbell_settings");
            json.put("from", session.getSelfAddress());
            json.put("to", uid);
            json.put("ringtone", ringtone);
            // The parameter db_Light_enable is written under the lower-case key "db_light_enable",
            // the same key sendDeviceInfoResult uses.
            json.put("db_light_enable", db_Light_enable);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        engine.postTask(new EngineTask() {
            @Override
            public String getName() {
                return "syncDoorbellSettings";
            }
            @Override
            public void run() {
                try
                {
                    session.sendMessage(json.toString());
                } catch (IOException localIOException) {
                    localIOException.printStackTrace();
                }
            }
        });
    }

    /**
     * Unlike most methods here, the JSON is built inside run(), so getSelfAddress is read when the
     * task runs, not when this method is called.
     */
    public void notifyUpgradeResult(final String uid, final int result, final int need_battery, final int legal_battery, final int need_storage, final int legal_storage)
    {
        if (b_2.b(uid)) {
            return;
        }
        this.engine.postTask(new EngineTask()
        {
            public String getName() {
                return "notifyUpgrade";
            }

            // Builds and sends in one task; a JSONException in the first block is printed and the
            // partly filled object is still sent by the second block.
            public void run() {
                JSONObject json = new JSONObject();
                try {
                    json.put("method", "upgrade_result");
                    json.put("from", DeviceSettingsModule.this.session.getSelfAddress());
                    json.put("to", uid);

                    // Each of the four battery and storage fields is omitted when zero. Example:
                    // need_battery=0, legal_battery=30, need_storage=0, legal_storage=0 gives only
                    // "enough_battery":30 plus "result". The parameters map need_* to "cur_*" keys
                    // and legal_* to "enough_*" keys.
                    if (need_battery != 0) {
                        json.put("cur_battery", need_battery);
                    }

                    if (legal_battery != 0) {
                        json.put("enough_battery", legal_battery);
                    }

                    if (need_storage != 0) {
                        json.put("cur_storage", need_storage);
                    }

                    if (legal_storage != 0) {
                        json.put("enough_storage", legal_storage);
                    }

                    // "result" is always written, even when it is zero.
                    json.put("result", result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    DeviceSettingsModule.this.session.sendMessage(json.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reply to a "change_wifi" request, carrying the result code and the SSID; the SSID is not
     * checked and goes out as given.
     */
    public void changeWifiResult(String uid, int result, String ssid){

        if(b_2.b(uid)){
            return ;
        }
        final JSONObject json = new JSONObject();
        try
        {
            json.put("method", "change_wifi_result");
            json.put("from", session.getSelfAddress());
            json.put("to", uid);
            json.put("result", result);
            json.put("ssid", ssid);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        engine.postTask(new EngineTask() {
            @Override
            public String getName() {
                return "changeWifiResult";
            }
            @Override
            public void run() {
                try
                {
                    session.sendMessage(json.toString());
                } catch (IOException localIOException) {
                    localIOException.printStackTrace();
                }
            }
        });
    }

    /**
     * No uid guard. The long free size goes under the generic key "param", the same key
     * alarmBatteryLow uses for its int status.
     */
    public void alarmStorageLow(String uid, long free_size){
        final JSONObject json = new JSONObject();
        try
        {
            json.put("method","storage_low");
            json.put("from", session.getSelfAddress());
            json.put("to", uid);
            json.put("param", free_size);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        engine.postTask(new EngineTask() {
            @Override
            public String getName() {
                return "alarmStorageLow";
            }
            @Override
            public void run() {
                try
                {
                    session.sendMessage(json.toString());
                } catch (IOException localIOException) {
                    localIOException.printStackTrace();
                }
            }
        });
    }

    /**
     * Reply to "alarm_get" carrying the six alarm fields. A null info throws NullPointerException
     * at the first getter; that is not a JSONException, so it reaches the caller and nothing is
     * posted.
     */
    public void sendAlarmSettingsInfo(String uid, AlarmSettingInfo info){
        if(b_2.b(uid)){
            return ;
        }
        final JSONObject json = new JSONObject();
        try
        {
            json.put("method","alarm_get_result");
            json.put("from", session.getSelfAddress());
            json.put("to", uid);
            // The same six keys in this order appear in setAlarmSettings, sendAlarmSetResult and
            // syncAlarmSettings, so a change to the field set must be repeated in all four.
            json.put("sense_time", info.getSenseTime());
            json.put("sense_sensitivity", info.getSense_sensitivity());
            json.put("ringtone", info.getRingtone());
            json.put("volume", info.getVolume());
            json.put("capture_num", info.getCapture_num());
            json.put("format", info.getFormat());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        engine.postTask(new EngineTask() {
            @Override
            public String getName() {
                return "getAlarmSettingsResult";
            }

            @Override
            public void run() {
                try
                {
                    session.sendMessage(json.toString());
                } catch (IOException localIOException) {
                    localIOException.printStackTrace();
                }
            }
        });

    }

    /**
     * Unlike the other replies, the addresses come from the session's route for the buddy, not
     * from getSelfAddress and the raw uid.
     */
    public void sendDeviceInfoResult(String uid, SettingsDeviceInfo info){

        // uid is first tried as a nid, then as a uid, so either form of address works; when
        // neither matches, the method returns without logging.
        final Buddy buddy = session.getBuddyByNid(uid);
        Buddy b = buddy == null ? session.getBuddyByUid(uid) : buddy;
        if(b == null){
            return ;
        }
        // The route is looked up on the caller's side, before the task is posted.
        MessageRoute route = session.getRoute(b);
        if(route == null){
            ELog.e(TAG, "sender is error. send device info result is failed");
            return ;
        }

        // Twelve status fields are copied straight from info; a null info throws
        // NullPointerException here, before anything is posted.
        final JSONObject json = new JSONObject();
        try
        {
            json.put("method","deviceinfo_result");
            json.put("from", route.from);
            json.put("to", route.to);
            json.put("alarm_enable", info.getAlarm());
            json.put("battery_level", info.getBattery());
            json.put("battery_status", info.getBattery_status());
            json.put("storage_total_size", info.getStorage_total());
            json.put("storage_free_size", info.getStorage_free());
            json.put("db_light_enable", info.getDb_light());
            json.put("wifi_config", info.getWifi_config());
            json.put("wifi_level", info.getWifi_level());
            json.put("sw_version", info.getVersion_sw());
            json.put("hw_version", info.getVersion_hw());
            json.put("doorbell_ring", info.getDoorbell_ring());
            json.put("doorbell_ring_name", info.getDoorbell_ring_name());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        engine.postTask(new EngineTask() {
            @Override
            public String getName() {
                return "getDeviceInfoResult";
            }

            @Override
            public void run() {
                try
                {
                    // Sends through session.sendMessage, while requestDeviceInfo sends its request
                    // over route.channel.
                    session.sendMessage(json.toString());
                } catch (IOException localIOException) {
                    localIOException.printStackTrace();
                }
            }
        });
    }

    /**
     * Unlike most guards here, a uid rejected by b_2.b is logged as an error and not returned from
     * silently; sn itself is not checked.
     */
    public void del433Device(String uid, String sn){
        if(b_2.b(uid)){
            ELog.e(TAG, " del433Device uid is NUll !!");

        }else {
            final JSONObject json = new JSONObject();
            try {
                json.put("method", "del_433_device");
                json.put("sn", sn);
                json.put("from", session.getSelfAddress());
                json.put("to", uid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            engine.postTask(new EngineTask() {
                @Override
                public String getName() {
                    return "del_433_device";
                }

                @Override
                public void run() {
                    try {
                        session.sendMessage(json.toString());
                    } catch (IOException localIOException) {
                        localIOException.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Updates one 433 sub-device: sn picks the device, type is an int passed through unchanged,
     * and name is sent under the key "value".
     */
    public void update433Device(String uid, String sn ,int type, String name){
        if(b_2.b(uid)){
            ELog.e(TAG, " update433Device uid is NUll !!");

        }else {
            final JSONObject json = new JSONObject();
            try {
                json.put("method", "update_433_device");
                json.put("from", session.getSelfAddress());
                json.put("to", uid);
                json.put("type", type);
                json.put("sn", sn);
                json.put("value", name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            engine.postTask(new EngineTask() {
                @Override
                public String getName() {
                    return "update_433_device";
                }

                @Override
                public void run() {
                    try {
                        session.sendMessage(json.toString());
                    } catch (IOException localIOException) {
                        localIOException.printStackTrace();
                    }
                }
            });
        }

    }

    /**
     * Asks the peer to change its Wi-Fi network; ssid and pwd are put as given, so a null one
     * drops its key from the JSON.
     */
    public void changeWifi(String uid, String ssid, String pwd){
        if(b_2.b(uid)){
            return ;
        }
        final JSONObject json = new JSONObject();
        try
        {
            json.put("method","change_wifi");
            json.put("from", session.getSelfAddress());
            json.put("to", uid);
            json.put("ssid", ssid);
            json.put("pwd", pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        engine.postTask(new EngineTask() {
            @Override
            public String getName() {
                return "changeWifi";
            }

            @Override
            public void run() {
                try
                {
                    session.sendMessage(json.toString());
                } catch (IOException localIOException) {
                    localIOException.printStackTrace();
                }
            }
        });
    }

    /**
     * Everything, including the buddy and route lookup, runs inside the task, so it uses the
     * session state from when the task runs. There is no b_2.b guard on uid.
     */
    public void requestDeviceInfo(final String uid){
        engine.postTask(new EngineTask() {
            @Override
            public String getName() {
                return "getDeviceInfo";
            }

            @Override
            public void run() {
                // Checks the buddy list before the lookup; when it is null the request is dropped
                // with an error log.
                if(session.getBuddies() == null){

                    ELog.e(TAG, "get device info, buddies is null.");
                    return ;
                }

                // Looks up by uid only, while sendDeviceInfoResult also accepts a nid.
                Buddy buddy = session.getBuddyByUid(uid);
                JSONObject json = new JSONObject();
                if(buddy == null){

                    ELog.e(TAG, "get device info. buddy is null. buddy.nid: ", uid);
                    return ;
                }

                // The route supplies both the addresses and the channel to send on; when it is
                // null, nothing is sent.
                MessageRoute route = session.getRoute(buddy);
                if(route == null){

                    ELog.e(TAG, "sender is error. get device info is failed");
                    return;
                }

                try {
                    json.put("method", "deviceinfo");
                    json.put("from", route.from);
                    json.put("to", route.to);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {

                    // Sent on the route's own channel, not through session.sendMessage as every
                    // other method here does.
                    route.channel.sendMessage(json.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Reply to "alarm_enable" carrying only the result code.
     */
    public void sendAlarmEnableResult(String uid, int result){

        if(b_2.b(uid)){
            return ;
        }
        final JSONObject json = new JSONObject();
        try
        {
            json.put("method", "alarm_enable_result");
            json.put("from", session.getSelfAddress());
            json.put("to", uid);
            json.put("result", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Logged at call time, before the task runs, so the log entry appears even if the later
        // send fails.
        ELog.v(TAG, "set alarm enable result, to: ", uid,
                ", result: ", result);

        engine.postTask(new EngineTask() {
            @Override
            public String getName() {
                return "setAlarmEnableResult";
            }

            @Override
            public void run() {
                try
                {
                    session.sendMessage(json.toString());
                } catch (IOException localIOException) {
                    localIOException.printStackTrace();
                }
            }
        });
    }

    /**
     * No uid guard; status and level are sent unchanged as ints.
     */
    public void sendBatteryStatus(String uid, int status, int level){
        final JSONObject json = new JSONObject();
        try
        {
            json.put("method","battery_status");
            json.put("from", session.getSelfAddress());
            json.put("to", uid);
            json.put("status", status);
            json.put("level", level);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        engine.postTask(new EngineTask() {
            @Override
            public String getName() {
                return "sendBatteryStatus";
            }

            @Override
            public void run() {
                try
                {
                    session.sendMessage(json.toString());
                } catch (IOException localIOException) {
                    localIOException.printStackTrace();
                }
            }
        });

    }

    /**
     * Sends the six alarm fields as a "alarm_set" request; sendAlarmSetResult builds the matching
     * reply.
     */
    public void setAlarmSettings(String uid, AlarmSettingInfo info){
        if(b_2.b(uid)){
            return ;
        }
        final JSONObject json = new JSONObject();
        try
        {
            json.put("method","alarm_set");
            json.put("from", session.getSelfAddress());
            json.put("to", uid);
            json.put("sense_time", info.getSenseTime());
            json.put("sense_sensitivity", info.getSense_sensitivity());
            json.put("ringtone", info.getRingtone());
            json.put("volume", info.getVolume());
            json.put("capture_num", info.getCapture_num());
            json.put("format", info.getFormat());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        engine.postTask(new EngineTask() {
            @Override
            public String getName() {
                return "setAlarmSettings";
            }

            @Override
            public void run() {
                try
                {
                    session.sendMessage(json.toString());
                } catch (IOException localIOException) {
                    localIOException.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks the peer to restart; sendRestartDeviceResult builds the matching reply.
     */
    public void restartDevice(String uid){
        if(b_2.b(uid)){
            return ;
        }
        final JSONObject json = new JSONObject();
        try
        {
            json.put("method","restart_device");
            json.put("from", session.getSelfAddress());
            json.put("to", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        engine.postTask(new EngineTask() {
            @Override
            public String getName() {
                return "restartDevice";
            }

            @Override
            public void run() {
                try
                {
                    session.sendMessage(json.toString());
                } catch (IOException localIOException) {
                    localIOException.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends "db_light_enable" with the int unchanged; sendDoorbellLightEnableResult builds the
     * matching reply.
     */
    public void setDoorbellLightEnable(String uid, int enable){
        if(b_2.b(uid)){
            return ;
        }
        final JSONObject json = new JSONObject();
        try
        {
            json.put("method","db_light_enable");
            json.put("from", session.getSelfAddress());
            json.put("to", uid);
            json.put("enable", enable);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        engine.postTask(new EngineTask() {
            @Override
            public String getName() {
                return "setDoorbellLightEnable";
            }

            @Override
            public void run() {
                try
                {
                    session.sendMessage(json.toString());
                } catch (IOException localIOException) {
                    localIOException.printStackTrace();
                }
            }
        });
    }

    /**
     * The "alarm_set_result" reply echoes the full settings from info and carries no separate
     * result code.
     */
    public void sendAlarmSetResult(String uid, AlarmSettingInfo info){
        if(b_2.b(uid)){
            return ;
        }
        final JSONObject json = new JSONObject();
        try
        {
            json.put("method","alarm_set_result");
            json.put("from", session.getSelfAddress());
            json.put("to", uid);
            json.put("sense_time", info.getSenseTime());
            json.put("sense_sensitivity", info.getSense_sensitivity());
            json.put("ringtone", info.getRingtone());
            json.put("volume", info.getVolume());
            json.put("capture_num", info.getCapture_num());
            json.put("format", info.getFormat());

        } catch (JSONException e) {
            e.printStackTrace();
        }


        engine.postTask(new EngineTask() {
            @Override
            public String getName() {
                return "setAlarmSettingsResult";
            }

            @Override
            public void run() {
                try
                {
                    session.sendMessage(json.toString());
                } catch (IOException localIOException) {
                    localIOException.printStackTrace();
                }
            }
        });
    }

    /**
     * Uses the same task name "notifyUpgrade" as notifyUpgradeResult, and like it builds the JSON
     * inside run().
     */
    public void notifyDevUpgrade(final String uid){
        if(b_2.b(uid)){
            return ;
        }
        engine.postTask(new EngineTask() {
            @Override
            public String getName() {
                return "notifyUpgrade";
            }

            @Override
            public void run() {
                JSONObject json = new JSONObject();
                try {
                    json.put("method", "devupg");
                    json.put("from", session.getSelfAddress());
                    json.put("to", uid);

                    // The send is nested inside the JSONException block, so here, unlike
                    // notifyUpgradeResult, a failing put skips the send.
                    try {
                        session.sendMessage(json.toString());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Reply to "db_light_enable" carrying only the result code.
     */
    public void sendDoorbellLightEnableResult(String uid, int result){
        if(b_2.b(uid)){
            return ;
        }
        final JSONObject json = new JSONObject();
        try
        {
            json.put("method","db_light_enable_result");
            json.put("from", session.getSelfAddress());
            json.put("to", uid);
            json.put("result", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        engine.postTask(new EngineTask() {
            @Override
            public String getName() {
                return "setDoorbellLightEnableResult";
            }

            @Override
            public void run() {
                try
                {
                    session.sendMessage(json.toString());
                } catch (IOException localIOException) {
                    localIOException.printStackTrace();
                }
            }
        });
    }

    /**
     * No uid guard, and a null info throws NullPointerException before anything is posted.
     */
    public void syncAlarmSettings(String uid, AlarmSettingInfo info)
    {
        final JSONObject json = new JSONObject();
        try
        {
            json.put("method","sync_alarm_settings");
            json.put("from", session.getSelfAddress());
            json.put("to", uid);
            json.put("sense_time", info.getSenseTime());
            json.put("sense_sensitivity", info.getSense_sensitivity());
            json.put("ringtone", info.getRingtone());
            json.put("volume", info.getVolume());
            json.put("capture_num", info.getCapture_num());
            json.put("format", info.getFormat());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        engine.postTask(new EngineTask() {
            @Override
            public String getName() {
                return "syncAlarmSettings";
            }

            @Override
            public void run() {
                try
                {
                    session.sendMessage(json.toString());
                } catch (IOException localIOException) {
                    localIOException.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests the list of 433 sub-devices; only "method", "from" and "to" are sent.
     */
    public void get433Devices(String uid){
        if(b_2.b(uid)){
            return ;
        }
        final JSONObject json = new JSONObject();
        try
        {
            json.put("method","get_433_devices");
            json.put("from", session.getSelfAddress());
            json.put("to", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        engine.postTask(new EngineTask() {
            @Override
            public String getName() {
                return "get_433_devices";
            }

            @Override
            public void run() {
                try
                {
                    session.sendMessage(json.toString());
                } catch (IOException localIOException) {
                    localIOException.printStackTrace();
                }
            }
        });
    }

    /**
     * No uid guard; the int status goes under "param", the key alarmStorageLow uses for a long
     * size.
     */
    public void alarmBatteryLow(String uid, int status){
        final JSONObject json = new JSONObject();
        try
        {
            json.put("method","battery_low");
            json.put("from", session.getSelfAddress());
            json.put("to", uid);
            json.put("param", status);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        engine.postTask(new EngineTask() {
            @Override
            public String getName() {
                return "alarmBatteryLow";
            }

            @Override
            public void run() {
                try
                {
                    session.sendMessage(json.toString());
                } catch (IOException localIOException) {
                    localIOException.printStackTrace();
                }
            }
        });
    }

    /**
     * Only "method", "from" and "to" are sent, so the peer gets no details of the device to add. A
     * rejected uid is logged at verbose level, where del433Device and update433Device log at error
     * level.
     */
    public void add433Device(String uid){
        if(b_2.b(uid)){
            ELog.v(TAG, " add433Device uid is Null !! ");
        }else {
            final JSONObject json = new JSONObject();
            try {
                json.put("method", "add_433_device");
                json.put("from", session.getSelfAddress());
                json.put("to", uid);


            } catch (JSONException e) {
                e.printStackTrace();
            }

            engine.postTask(new EngineTask() {
                @Override
                public String getName() {
                    return "add_433_device";
                }

                @Override
                public void run() {
                    try {
                        session.sendMessage(json.toString());
                    } catch (IOException localIOException) {
                        localIOException.printStackTrace();
                    }
                }
            });

        }


    }

    /**
     * No uid guard; sends only the signal level, where sendBatteryStatus also sends a status.
     */
    public void sendWifiStatus(String uid, int level){
        final JSONObject json = new JSONObject();
        try
        {
            json.put("method","wifi_status");
            json.put("from", session.getSelfAddress());
            json.put("to", uid);
            json.put("level", level);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        engine.postTask(new EngineTask() {
            @Override
            public String getName() {
                return "sendBatteryStatus";
            }

            @Override
            public void run() {
                try
                {
                    session.sendMessage(json.toString());
                } catch (IOException localIOException) {
                    localIOException.printStackTrace();
                }
            }
        });
    }

    /**
     * No uid guard; the enable int goes out unchanged under "enable".
     */
    public void pirEnableAlarm(String uid, int enable){
        final JSONObject json = new JSONObject();
        try
        {
            json.put("method","pir_enable_alarm");
            json.put("from", session.getSelfAddress());
            json.put("to", uid);
            json.put("enable", enable);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        engine.postTask(new EngineTask() {
            @Override
            public String getName() {
                return "pirEnableAlarm";
            }

            @Override
            public void run() {
                try
                {
                    session.sendMessage(json.toString());
                } catch (IOException localIOException) {
                    localIOException.printStackTrace();
                }
            }
        });

    }

    /**
     * Reply to "restart_device" carrying only the result code.
     */
    public void sendRestartDeviceResult(String uid, int result){
        if(b_2.b(uid)){
            return ;
        }
        final JSONObject json = new JSONObject();
        try
        {
            json.put("method","restart_device_result");
            json.put("from", session.getSelfAddress());
            json.put("to", uid);
            json.put("result", result);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        engine.postTask(new EngineTask() {
            @Override
            public String getName() {
                return "restartDeviceResult";
            }

            @Override
            public void run() {
                try
                {
                    session.sendMessage(json.toString());
                } catch (IOException localIOException) {
                    localIOException.printStackTrace();
                }
            }
        });

    }

    /**
     * The bell id is sent under the key "ringtone", the same key syncDoorbellSettings and the
     * alarm settings use for their ringtone.
     */
    public void setDoorBellRing(String uid, int db_id){
        if(b_2.b(uid)){
            return ;
        }
        final JSONObject json = new JSONObject();
        try
        {
            json.put("method","set_doorbell_ring");
            json.put("from", session.getSelfAddress());
            json.put("to", uid);
            json.put("ringtone", db_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        engine.postTask(new EngineTask() {
            @Override
            public String getName() {
                return "setDoorBellRing";
            }

            @Override
            public void run() {
                try
                {
                    session.sendMessage(json.toString());
                } catch (IOException localIOException) {
                    localIOException.printStackTrace();
                }
            }
        });
    }

    /**
     * Reply to "set_doorbell_ring" carrying only the result code.
     */
    public void setDoorBellRingResult(String uid, int result){
        if(b_2.b(uid)){
            return ;
        }
        final JSONObject json = new JSONObject();
        try
        {
            json.put("method","set_doorbell_ring_result");
            json.put("from", session.getSelfAddress());
            json.put("to", uid);
            json.put("result", result);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        engine.postTask(new EngineTask() {
            @Override
            public String getName() {
                return "setDoorBellRingResult";
            }

            @Override
            public void run() {
                try
                {
                    session.sendMessage(json.toString());
                } catch (IOException localIOException) {
                    localIOException.printStackTrace();
                }
            }
        });

    }

    /**
     * The JSON is built inside run(), so the self address is read when the task runs. index is
     * sent under the key "count".
     */
    public void uploadLog(final String uid, final int index){
        if(b_2.b(uid)){
            return ;
        }
        engine.postTask(new EngineTask() {
            @Override
            public String getName() {
                return "upload log";
            }

            @Override
            public void run() {
                JSONObject json = new JSONObject();

                try
                {
                    json.put("method","upload_log");
                    json.put("from", session.getSelfAddress());
                    json.put("to", uid);
                    json.put("count", index);

                } catch (JSONException e) {
                    e.printStackTrace();
                }


                try
                {
                    session.sendMessage(json.toString());
                } catch (IOException localIOException) {
                    localIOException.printStackTrace();
                }
            }
        });

    }

}
