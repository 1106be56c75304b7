/*
 * Serves as one facade for both the user-side and the device-side APIs, forwarding almost every
 * call to one of six managers or to a lazily created VideoCall. open starts an engine thread and
 * creates UserManager first, because the network, call and settings managers take it in their
 * constructors. It then registers each manager as the handler for a set of message names so the
 * engine can route incoming messages to it. The engine and managers are assigned only in open, so
 * nearly every other method needs open to have run, and close tears them down in call, network,
 * user, engine order. The two helpers that do real work here build a Wi-Fi setup QR bitmap and
 * pick snapshot sizes per device type.
 */
package com.brivaro.icvss.core.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Surface;

import com.brivaro.icvss.api.ApiUrls;
import com.brivaro.icvss.api.ICVSSCallback;
import com.brivaro.icvss.api.ICVSSDeviceInstance;
import com.brivaro.icvss.api.ICVSSListener;
import com.brivaro.icvss.api.ICVSSUserInstance;
import com.brivaro.icvss.core.iface.ICVSSRoleType;
import com.brivaro.icvss.core.iface.ICVSSSessionHandler;
import com.brivaro.icvss.core.module.alarm.AlarmManager;
import com.brivaro.icvss.core.module.network.NetworkManager;
import com.brivaro.icvss.core.module.call.CallConfig;
import com.brivaro.icvss.core.module.call.CallManager;
import com.brivaro.icvss.core.module.settings.AlarmSettingInfo;
import com.brivaro.icvss.core.module.settings.SettingsManager;
import com.brivaro.icvss.core.module.user.Buddy;
import com.brivaro.icvss.core.module.user.UserManager;
import com.brivaro.icvss.core.module.zigbee.ZigbeeManager;
import com.brivaro.icvss.jni.Global;
import com.brivaro.icvss.jni.VideoCall;
import com.brivaro.icvss.nio.base.SimpleWebSocket;
import com.brivaro.icvss.utils.ELog;
import com.brivaro.icvss.utils.SendTarget;
import com.brivaro.icvss.websocket.WSClient;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

import common.BitMatrix;
import decoder.ErrorCorrectionLevel;
import qrcode.QRCodeWriter;
import zxing.BarcodeFormat;
import zxing.EncodeHintType;
import zxing.WriterException;

/**
 * One object implements all three interfaces, and open hands this same object to the engine
 * through setInstance and to every manager it builds.
 */
public class ICVSSInstanceImpl implements ICVSSDeviceInstance, ICVSSUserInstance, ICVSSSessionHandler {

    /**
     * Set in open only after its null check, and handed to the user, call, alarm, settings and
     * zigbee managers, so they all report to the same listener.
     */
    private ICVSSListener listener = null;
    /**
     * Stays null until the first method that needs it (sound change, M1 discovery, M1 search,
     * Ts2Mp4) creates it, and all of those then share it; close does not touch it, so it outlives
     * a close.
     */
    private VideoCall videoCall = null;
    /**
     * A new engine is created on each open; close quits it and joins its thread.
     */
    private ICVSSEngineImpl engine;
    /**
     * Null until open; getWsState and isWsConnected are the only methods here that check it, so
     * the other delegating methods throw NullPointerException if called before open.
     */
    private UserManager userManager;
    private NetworkManager networkManager;
    private CallManager callManager;
    private AlarmManager alarmManager;
    private SettingsManager settingsManager;
    private ZigbeeManager zigbeeManager;
    protected static final String TAG = "core";
    /**
     * Copied from apiUrls in open; it selects the CallConfig and is pushed into the network, call,
     * settings and zigbee managers, while UserManager receives it through its constructor.
     */
    private ICVSSRoleType roleType;

    private String lastRequestId = null;

    public ICVSSInstanceImpl() {
    }

    /**
     * Chooses the socket for a message to buddy: the LAN socket if present, otherwise the web
     * socket; both paths fill the same fromUid and toUid, only the socket differs. Returns null
     * when the buddy has neither, so callers must check before sending. Reads userManager, so open
     * must have run.
     */
    public SendTarget createSender(Buddy buddy) {
        SendTarget sender = new SendTarget();
        SimpleWebSocket lanSocket = buddy.getLanSocket();
        if (lanSocket != null) {
            ELog.i(TAG, "use lan socket");
            sender.fromUid = userManager.getUserUid();
            sender.toUid = buddy.getUid();
        } else {
            // Reuses the lanSocket variable for the web socket so that the single assignment below
            // stores whichever socket was found.
            lanSocket = buddy.getWebSocket();
            if (lanSocket != null) {
                sender.fromUid = userManager.getUserUid();
                sender.toUid = buddy.getUid();
            } else {
                ELog.i(TAG, "no socket, get sender failed ");
                return null;
            }
        }
        sender.socket = lanSocket;
        return sender;
    }

    /**
     * Starts the call manager built in open; stopCalls is the matching stop.
     */
    public void startCalls() {
        callManager.start();
    }

    public void resetNetwork() {
        networkManager.reset();
    }

    /**
     * Requests the buddy list again.
     */
    public void refreshBuddyList() {
        userManager.requestBuddyList();
    }

    /**
     * Returns the object from getBuddies as is, with no copy made here, so changes through it
     * reach UserManager's state. An empty map comes back as null, not as an empty map, for example
     * right after brivaroGetDeviceList clears the list and before the new list arrives.
     */
    public Map<String, Buddy> getBuddyMap() {
        HashMap<String, Buddy> buddies = userManager.getBuddies();
        if (buddies.size() > 0) {
            return buddies;
        } else {
            ELog.i(TAG, "buddy list size is 0");
            return null;
        }
    }

    /**
     * Maps the flag onto startAudioPlay or stopAudioPlay, which pass the view string on to
     * callManager unchanged.
     */
    @Override
    public void brivaroAudioPlayEnable(boolean isOpen, String view) {
        if (isOpen) {
            startAudioPlay(view);
        } else {
            stopAudioPlay(view);
        }
    }

    /**
     * Same pattern for recording: true starts and false stops audio recording for the given view
     * through callManager.
     */
    @Override
    public void brivaroAudioRecordEnable(boolean isOpen, String view) {
        if (isOpen) {
            startAudioRecord(view);
        } else {
            stopAudioRecord(view);
        }

    }

    @Override
    public void brivaroChangeSound(int view) {
        // VideoCall is created lazily on first use by any of the brivaro* calls that need it. All of
        // them share this one instance.
        if (null == videoCall) {
            videoCall = new VideoCall();
        }
        videoCall.setSoundChange(view);
    }

    /**
     * Builds the QR payload "deviceId;ssid;passwd", adds the time zone offset as a leading field
     * for the device types listed below, and appends ";authMode" as the last field when authMode
     * is non-empty. Returns null when getQRcode cannot encode the text.
     */
    @Override
    public Bitmap brivaroCreateQrcode(String ssid, String passwd, String authMode, String deviceId, int devType, int width) {

        Bitmap bitmap = null;
        StringBuilder stringBuilder = new StringBuilder();

        TimeZone default_zone = TimeZone.getDefault();
        // getRawOffset is in milliseconds and leaves out daylight saving, so dividing by 60 and
        // then 1000 gives whole minutes; for UTC+8, 28800000 becomes 480.
        int offset_minutes = default_zone.getRawOffset() / 60 / 1000;
        // the time zone offset is written with the inverted sign
        String qr_code_tmp;
        // Worked values: 480 gives "-480", UTC-5 gives -300 and so "+300", and UTC itself gives
        // "-0".
        if (offset_minutes >= 0)
            qr_code_tmp = "-" + offset_minutes;
        else
            qr_code_tmp = "+" + (-offset_minutes);
        stringBuilder.append(deviceId);
        stringBuilder.append(";");
        stringBuilder.append(ssid);
        stringBuilder.append(";");
        stringBuilder.append(passwd);
        // The sign of the offset only changes qr_code_tmp; both arms of this if run the same
        // switch and produce the same field layout.
        if (offset_minutes >= 0) {

            // Only the listed device types get the offset field; every other type falls to default
            // and gets no offset.
            switch (devType) {
                case 9:
                case 37:
                case 39:
                case 41:
                case 43:
                case 44:
                case 45:
                case 46:
                case 47:
                case 48:
                case 49:
                case 50:
                case 51:
                case 52:
                case 53:
                case 54:
                case 56:
                case 57:
                case 1005: {
                    // these device types expect the time zone offset in front
                    if (StringUtils.isNotEmpty(authMode)) {
                        // Both inserts go at index 0, so the separator must go in before the
                        // offset: the text then reads "-480;dev;ssid;pw", while the other order
                        // would give ";-480dev;ssid;pw".
                        stringBuilder.insert(0, ";");
                        stringBuilder.insert(0, qr_code_tmp);

                        // isNotEmpty is false for null and "", so either leaves the payload ending
                        // in the password, while a whitespace-only authMode is still appended.
                        stringBuilder.append(";");
                        stringBuilder.append(authMode);
                    } else {
                        stringBuilder.insert(0, ";");
                        stringBuilder.insert(0, qr_code_tmp);
                    }

                    // Example with UTC+8, deviceId "dev", ssid "home", passwd "pw" and authMode
                    // "a": the text is "-480;dev;home;pw;a".
                    bitmap = getQRcode(stringBuilder.toString(), width);

                    break;
                }
                // Other device types keep deviceId first with no offset, for example
                // "dev;home;pw;a", or "dev;home;pw" with an empty authMode.
                default: {
                    if (StringUtils.isNotEmpty(authMode)) {
                        stringBuilder.append(";");
                        stringBuilder.append(authMode);

                    }
                    bitmap = getQRcode(stringBuilder.toString(), width);
                }
            }
        } else {
            // Negative offsets reach this copy of the switch, where qr_code_tmp starts with "+";
            // the per-type handling matches the branch above.
            switch (devType) {

                case 9:
                case 37:
                case 39:
                case 41:
                case 43:
                case 44:
                case 45:
                case 46:
                case 47:
                case 48:
                case 49:
                case 50:
                case 51:
                case 52:
                case 53:
                case 54:
                case 56:
                case 57:
                // Same offset-first layout as above; with UTC-5 the payload starts "+300;".
                case 1005: {
                    if (StringUtils.isNotEmpty(authMode)) {
                        stringBuilder.insert(0, ";");
                        stringBuilder.insert(0, qr_code_tmp);

                        stringBuilder.append(";");
                        stringBuilder.append(authMode);
                    } else {
                        stringBuilder.insert(0, ";");
                        stringBuilder.insert(0, qr_code_tmp);
                    }

                    bitmap = getQRcode(stringBuilder.toString(), width);

                    break;
                }
                // Same as the default above: no offset field, authMode appended only when
                // non-empty.
                default: {
                    if (StringUtils.isNotEmpty(authMode)) {
                        stringBuilder.append(";");
                        stringBuilder.append(authMode);
                    }
                    bitmap = getQRcode(stringBuilder.toString(), width);
                }
            }
        }

        // Null when getQRcode returned null, so callers must check before showing the bitmap.
        return bitmap;
    }

    @Override
    public void brivaroGetAlarmMessageList(String url, long startTime, long endTime, int account) {
        // The four-argument form sends 0 as the size, passes account in the page position, and
        // uses list type 0; the ring record form below sends type 1 to the same call.
        alarmManager.getMessageList(url, startTime, endTime, 0, account, 0);
    }

    /**
     * Because the cache is cleared before the request, getBuddyMap returns null and getBuddyByUid
     * sees no buddies until userManager has the new list.
     */
    @Override
    public void brivaroGetDeviceList() {

        //clear & reload
        userManager.clearBuddies();
        userManager.requestBuddyList();
    }

    @Override
    public void brivaroGetLockAlarmList(String uid, String grName, long startTime, long endTime, int size) {
        // Sends 0 and then size as the two trailing arguments; the six-argument overload sends
        // size and then page in the same slots.
        zigbeeManager.getLockAlarmList(uid, grName, startTime, endTime, 0, size);
    }

    @Override
    public void brivaroGetLockMsgList(String uid, String grName, long startTime, long endTime, int size) {
        // Same argument pattern as the lock alarm list: 0 first, then size.
        zigbeeManager.getLockMsgList(uid, grName, startTime, endTime, 0, size);
    }

    @Override
    public void brivaroGetRingRecordList(String url, long startTime, long endTime, int pageSize) {
        // Type 1 asks the alarm manager for ring records instead of alarm messages; size is 0 and
        // pageSize goes in the page slot.
        alarmManager.getMessageList(url, startTime, endTime, 0, pageSize, 1);
    }

    @Override
    public void brivaroM1DeviceDiscovery(String name, String pass) {
        // Shares the lazily created VideoCall with the other VideoCall-backed methods.
        if (null == videoCall) {
            videoCall = new VideoCall();
        }
        videoCall.resumeM1DeviceDiscovery(name, pass);
    }

    @Override
    public String brivaroM1SearchDevice() {
        // Returns whatever resumeM1SearchDevice returns, after creating the shared VideoCall if
        // needed.
        if (null == videoCall) {
            videoCall = new VideoCall();
        }
        return videoCall.resumeM1SearchDevice();
    }

    /**
     * Looks the buddy up by uid first; an unknown uid logs an error and returns null without
     * calling callManager. Otherwise the result of callManager.openCall is returned unchanged, so
     * a null can also come from there.
     */
    @Override
    public String brivaroOpenCall(String buddyId, Surface surface, int width, int height, boolean monitorPattern, int timeout, boolean snapPhoto, boolean isCallBack) {

        String ret = null;
        Buddy buddy = userManager.getBuddyByUid(buddyId);
        if (buddy == null) {
            ELog.e(TAG, "error the buddyId not exist");
            return ret;
        }

        ret = callManager.openCall(buddy, surface, width, height, monitorPattern, timeout, snapPhoto, isCallBack);

        return ret;
    }

    /**
     * This overload takes video_time before format and never sets Long_record or Stay_time, so
     * those fields keep whatever AlarmSettingInfo starts with; the ten-argument overload sets
     * both.
     */
    @Override
    public void brivaroSetDevicePirInfo(String user_id, int senseTime, int sense_sensitivity, int ring, int volume, int capture_num,
                                      int video_time, int format) {
        AlarmSettingInfo alarmSettingInfo = new AlarmSettingInfo();
        alarmSettingInfo.setRingtone(ring);
        alarmSettingInfo.setSense_sensitivity(sense_sensitivity);
        alarmSettingInfo.setSenseTime(senseTime);
        alarmSettingInfo.setVolume(volume);

        alarmSettingInfo.setCapture_num(capture_num);
        alarmSettingInfo.setFormat(format);
        alarmSettingInfo.setVideo_time(video_time);
        settingsManager.setAlarmInfo(user_id, alarmSettingInfo);
    }

    @Override
    public void brivaroTs2Mp4(String src, String dest) {
        // Creates the shared VideoCall on first use, then passes src and dest through unchanged.
        if (null == videoCall) {
            videoCall = new VideoCall();
        }
        videoCall.setTs2Mp4(src, dest);
    }

    public void stopCalls() {
        callManager.stop();
    }

    /**
     * Reads the count from callManager, so it throws NullPointerException before open.
     */
    public int getCallCount() {
        return callManager.getCallCount();
    }

    public String getUserUid() {
        return userManager.getUserUid();
    }

    public String getUserBid() {
        return userManager.getUserBid();
    }

    /**
     * Returns UNKNOWN before open instead of throwing, so it can be polled at any time.
     */
    public WSClient.State getWsState() {
        if (userManager != null) {
            return userManager.getWsState();
        }
        return WSClient.State.UNKNOWN;
    }

    /**
     * Gives false before open; brivaroIsLogin makes the same query without the null check.
     */
    public boolean isWsConnected() {
        if (userManager != null) {
            return userManager.isWsConnected();
        } else
            return false;
    }

    /**
     * Both argument checks throw NullPointerException before any field or global state changes, so
     * a rejected open leaves the instance as it was.
     */
    @Override
    public void open(ApiUrls apiUrls, ICVSSListener listener) {

        if (apiUrls == null) {
            ELog.e(TAG, "icvss open is failed, icvss config is null");
            throw new NullPointerException();
        }

        if (listener == null) {
            ELog.e(TAG, "icvss open is failed, icvss listener is null");
            throw new NullPointerException();
        }

        // Paired with Global.finiGlobal at the end of close.
        Global.initGlobal();

        // The engine gets a back reference to this instance and is started before any handler is
        // registered below.
        engine = new ICVSSEngineImpl();
        engine.setInstance(this);
        engine.start();

        // Stored before any manager is built, so every manager below receives the non-null
        // listener.
        this.listener = listener;

        roleType = apiUrls.roleType;
        // UserManager must exist first because the network, call and settings managers receive it
        // in their constructors; each registerHandler call below binds one message name to the
        // manager that handles it.
        this.userManager = new UserManager(apiUrls.serverAddress, apiUrls.roleType, this, engine, this.listener);
        engine.registerHandler("bdylist", userManager);
        engine.registerHandler("notify", userManager);
        engine.registerHandler("notify_ack", userManager);
        engine.registerHandler("addbdy", userManager);
        engine.registerHandler("rmbdy_req", userManager);
        engine.registerHandler("bdyadd", userManager);
        engine.registerHandler("addbdy_req", userManager);
        engine.registerHandler("on_addbdy_req", userManager);
        engine.registerHandler("on_addbdy_resp", userManager);
        engine.registerHandler("on_smart_device_removed", userManager);
        engine.registerHandler("addbdy_result", userManager);
        engine.registerHandler("on_addbdy_result", userManager);
        engine.registerHandler("rmbdy_result", userManager);
        engine.registerHandler("on_bdy_removed", userManager);
        engine.registerHandler("refresh", userManager);
        engine.registerHandler("devst", userManager);
        engine.registerHandler("awymsg", userManager);
        engine.registerHandler("setnick", userManager);
        engine.registerHandler("repass", userManager);
        engine.registerHandler("devupg", userManager);
        engine.registerHandler("upgrade_result", userManager);
        engine.registerHandler("ping", userManager);
        engine.registerHandler("pong", userManager);
        engine.registerHandler("upload_log", userManager);
        engine.registerHandler("upload_log_done", userManager);
        engine.registerHandler("getok", userManager);
        engine.registerHandler("share_device_result", userManager);
        engine.registerHandler("user_report", userManager);
        engine.registerHandler("bind_push_token", userManager);
        engine.registerHandler("unbind_push_token", userManager);
        engine.registerHandler("camera_switch", userManager);
        engine.registerHandler("switch_phone", userManager);
        engine.registerHandler("payment_outcome", userManager);
        engine.registerHandler("abnormal_battery_consumption", userManager);

        // Built after UserManager, which it takes, and before CallManager, which takes it in turn.
        this.networkManager = new NetworkManager(this, engine, userManager);
        this.networkManager.setRoleType(this.roleType);
        engine.registerHandler("punch", networkManager);
        engine.registerHandler("turn", networkManager);
        engine.registerHandler("lan", networkManager);
        engine.registerHandler("relay", networkManager);

        // Needs both the user and the network manager, which is why it is built third.
        this.callManager = new CallManager(this, engine, userManager, networkManager);
        this.callManager.setListener(this.listener);
        this.callManager.setRoleType(this.roleType);
        CallConfig callConfig = new CallConfig();
        // The client role receives video and audio but sends no audio and uses callMode 1; any
        // other role sends video and neither sends nor receives audio. Fields not set in a branch
        // keep their CallConfig defaults.
        if (ICVSSRoleType.CLIENT == roleType) {
            callConfig.receiveVideo = true;
            callConfig.sendAudio = false;
            callConfig.receiveAudio = true;
            callConfig.callMode = 1;
        } else {
            callConfig.sendVideo = true;
            callConfig.receiveAudio = false;
            callConfig.sendAudio = false;
        }
        this.callManager.setConfig(callConfig);
        engine.registerHandler("call", callManager);
        engine.registerHandler("filetrans", callManager);

        // Takes neither the user nor the network manager; it serves the alarm message and ring
        // record lists asked for by the list and delete methods below.
        this.alarmManager = new AlarmManager(this, engine);
        this.alarmManager.setListener(this.listener);
        engine.registerHandler("newalm", alarmManager);
        engine.registerHandler("almlist", alarmManager);
        engine.registerHandler("ringlist", alarmManager);
        engine.registerHandler("delalm", alarmManager);
        engine.registerHandler("delring", alarmManager);

        // Receives the listener parameter, the same object just stored in this.listener.
        this.settingsManager = new SettingsManager(this, engine, userManager, listener);
        this.settingsManager.setRoleType(this.roleType);
        engine.registerHandler("alarm_enable", settingsManager);

        engine.registerHandler("alarm_enable_result", settingsManager);
        engine.registerHandler("alarm_get", settingsManager);
        engine.registerHandler("alarm_get_result", settingsManager);
        engine.registerHandler("alarm_set", settingsManager);
        engine.registerHandler("alarm_set_result", settingsManager);
        engine.registerHandler("db_light_enable", settingsManager);
        engine.registerHandler("db_light_enable_result", settingsManager);
        engine.registerHandler("battery_low", settingsManager);
        engine.registerHandler("storage_low", settingsManager);
        engine.registerHandler("deviceinfo", settingsManager);
        engine.registerHandler("deviceinfo_result", settingsManager);
        engine.registerHandler("on_smart_device_added", settingsManager);

        engine.registerHandler("deviceinfo_m1_result", settingsManager);
        engine.registerHandler("battery_status_r700_result", settingsManager);
        engine.registerHandler("deviceinfo_r700_result", settingsManager);
        engine.registerHandler("set_ringtone_r700_result", settingsManager);
        engine.registerHandler("set_ringtone_m1_result", settingsManager);
        engine.registerHandler("set_ringvol_m1_result", settingsManager);
        engine.registerHandler("set_ringvol_r700_result", settingsManager);
        engine.registerHandler("camera_resolution_r700_result", settingsManager);
        engine.registerHandler("camera_angle_r700_result", settingsManager);
        engine.registerHandler("alarm_enable_r700_result", settingsManager);
        engine.registerHandler("automatic_alarm_time_r700_result", settingsManager);
        engine.registerHandler("alarm_sensitivity_r700_result", settingsManager);
        engine.registerHandler("alarm_mode_r700_result", settingsManager);
        engine.registerHandler("alarm_ringtone_r700_result", settingsManager);
        engine.registerHandler("alarm_ringvol_r700_result", settingsManager);
        engine.registerHandler("alarm_light_switch_r700_result", settingsManager);
        engine.registerHandler("update_confirm_r700_result", settingsManager);
        engine.registerHandler("update_confirm_m1_result", settingsManager);
        engine.registerHandler("restore_devices_r700_result", settingsManager);
        engine.registerHandler("restore_devices_m1_result", settingsManager);
        engine.registerHandler("rm_device_r700_result", settingsManager);
        engine.registerHandler("rm_device_Lock_result", settingsManager);
        engine.registerHandler("upload_log_m1_result", settingsManager);
        engine.registerHandler("open_lock_request_r700_result", settingsManager);
        engine.registerHandler("view_camera_angle_r700_result", settingsManager);
        engine.registerHandler("wallpaper_change", settingsManager);

        engine.registerHandler("notify_refresh_face", settingsManager);
        engine.registerHandler("payment_outcome", settingsManager);
        engine.registerHandler("points", settingsManager);
        engine.registerHandler("smart_lock_state", settingsManager);
        engine.registerHandler("smart_lock_msg", settingsManager);
        engine.registerHandler("smart_lock_alarm", settingsManager);
        engine.registerHandler("set_lock_off_remind_result", settingsManager);
        engine.registerHandler("set_smart_lock_temp_passwd_result", settingsManager);
        engine.registerHandler("set_smart_lock_temp_response", settingsManager);
        engine.registerHandler("open_smart_lock_result", settingsManager);
        engine.registerHandler("open_smart_lock_response", settingsManager);
        engine.registerHandler("open_d1_smart_lock_result", settingsManager);
        engine.registerHandler("play_answer_tone_result", settingsManager);

        engine.registerHandler("download_iot_response", settingsManager);
        engine.registerHandler("reset_device_result", settingsManager);

        engine.registerHandler("msg", settingsManager);
        engine.registerHandler("ring_notify_tmall_r700_result", settingsManager);
        engine.registerHandler("not_identify_notify_tmall_r700_result", settingsManager);
        engine.registerHandler("first_identify_notify_tmall_r700_result", settingsManager);

        engine.registerHandler("linger_alm_time_r700_result", settingsManager);
        engine.registerHandler("lcd_lum_r700_result", settingsManager);
        engine.registerHandler("wake_up_t1_r700_result", settingsManager);
        engine.registerHandler("lcd_timeout_r700_result", settingsManager);
        engine.registerHandler("ps_stat_r700_result", settingsManager);

        engine.registerHandler("sd_card_format_r700_result", settingsManager);
        engine.registerHandler("remote_restart_r700_result", settingsManager);
        engine.registerHandler("sd_card_insert_out_r700", settingsManager);
        engine.registerHandler("pir_ps_stat_r700_result", settingsManager);

        engine.registerHandler("upload_log_r700", settingsManager);
        engine.registerHandler("save_power_r700_result", settingsManager);
        engine.registerHandler("daynight_switch_r700_result", settingsManager);
        engine.registerHandler("camera_effect_r700_result", settingsManager);

        engine.registerHandler("share_device_credits", settingsManager);

        engine.registerHandler("add_device_reslut", settingsManager);
        engine.registerHandler("open_Lock_result", settingsManager);
        engine.registerHandler("get_m1_wifitype_request", settingsManager);
        engine.registerHandler("connect_m1_wifi_request", settingsManager);
        engine.registerHandler("get_m1_wifilist_request", settingsManager);
        engine.registerHandler("get_m1_wifitype_result", settingsManager);
        engine.registerHandler("connect_m1_wifi_result", settingsManager);
        engine.registerHandler("get_m1_wifilist_result", settingsManager);
        engine.registerHandler("open_m1_light", settingsManager);
        engine.registerHandler("open_m1_light_result", settingsManager);
        engine.registerHandler("set_m1_light_color", settingsManager);
        engine.registerHandler("set_m1_light_color_result", settingsManager);
        engine.registerHandler("m1_keypress_light_status", settingsManager);

        engine.registerHandler("restore_devices_m1_keypress", settingsManager);
        engine.registerHandler("pull_log", settingsManager);
        engine.registerHandler("change_wifi", settingsManager);
        engine.registerHandler("change_wifi_result", settingsManager);
        engine.registerHandler("battery_status", settingsManager);
        engine.registerHandler("wifi_status", settingsManager);
        engine.registerHandler("pir_enable_alarm", settingsManager);
        engine.registerHandler("sync_alarm_settings", settingsManager);
        engine.registerHandler("sync_doorbell_settings", settingsManager);
        engine.registerHandler("restart_device", settingsManager);
        engine.registerHandler("restart_device_result", settingsManager);
        engine.registerHandler("set_doorbell_ring", settingsManager);
        engine.registerHandler("set_doorbell_ring_result", settingsManager);
        engine.registerHandler("get_433_devices", settingsManager);
        engine.registerHandler("get_433_devices_result", settingsManager);
        engine.registerHandler("add_433_device", settingsManager);
        engine.registerHandler("add_433_device_result", settingsManager);
        engine.registerHandler("del_433_device", settingsManager);
        engine.registerHandler("del_433_device_result", settingsManager);
        engine.registerHandler("update_433_device", settingsManager);
        engine.registerHandler("update_433_device_result", settingsManager);

        engine.registerHandler("wake_up_t1_r700_result", settingsManager);
        engine.registerHandler("deviceinfo_r700_result", settingsManager);
        engine.registerHandler("set_ringtone_r700_result", settingsManager);
        engine.registerHandler("set_ringvol_r700_result", settingsManager);
        engine.registerHandler("camera_resolution_r700_result", settingsManager);
        engine.registerHandler("lcd_timeout_r700_result", settingsManager);
        engine.registerHandler("lcd_lum_r700_result", settingsManager);
        engine.registerHandler("alarm_enable_r700_result", settingsManager);
        engine.registerHandler("automatic_alarm_time_r700_result", settingsManager);
        engine.registerHandler("alarm_sensitivity_r700_result", settingsManager);
        engine.registerHandler("alarm_mode_r700_result", settingsManager);
        engine.registerHandler("alarm_ringtone_r700_result", settingsManager);
        engine.registerHandler("alarm_ringvol_r700_result", settingsManager);
        engine.registerHandler("linger_alm_time_r700_result", settingsManager);
        engine.registerHandler("alarm_light_switch_r700_result", settingsManager);
        engine.registerHandler("play_answer_tone_result", settingsManager);

        engine.registerHandler("msg", settingsManager);
        engine.registerHandler("open_smart_lock_result", settingsManager);
        engine.registerHandler("open_smart_lock_response", settingsManager);

        engine.registerHandler("set_lock_off_remind_result", settingsManager);
        engine.registerHandler("set_smart_lock_temp_response", settingsManager);
        engine.registerHandler("set_smart_lock_temp_passwd_result", settingsManager);

        engine.registerHandler("update_confirm_r700_result", settingsManager);
        engine.registerHandler("restore_devices_r700_result", settingsManager);
        engine.registerHandler("remote_restart_r700_result", settingsManager);
        engine.registerHandler("rm_device_r700_result", settingsManager);

        engine.registerHandler("set_doorbell_ring_vol_result", settingsManager);
        engine.registerHandler("set_sleep_state_result", settingsManager);

        // Serves the lock message and lock alarm lists and the lock commands used by
        // brivaroGetLockList and brivaroOpenLock.
        this.zigbeeManager = new ZigbeeManager(this, engine, listener);
        this.zigbeeManager.setRoleType(this.roleType);

        engine.registerHandler("lockmsg", zigbeeManager);
        engine.registerHandler("new_lockmsg", zigbeeManager);
        engine.registerHandler("dellockmsg", zigbeeManager);
        engine.registerHandler("lockmsglist", zigbeeManager);
        engine.registerHandler("zigbee_devlist", zigbeeManager);
        engine.registerHandler("zigbee_devlist_result", zigbeeManager);
        engine.registerHandler("zigbee_get_devinfo", zigbeeManager);
        engine.registerHandler("zigbee_get_devinfo_result", zigbeeManager);

        engine.registerHandler("lockalarm", zigbeeManager);
        engine.registerHandler("new_lockalarm", zigbeeManager);
        engine.registerHandler("dellockalarm", zigbeeManager);
        engine.registerHandler("lockalarmlist", zigbeeManager);

        engine.registerHandler("zigbee_open_lock", zigbeeManager);
        engine.registerHandler("zigbee_open_lock_result", zigbeeManager);
        engine.registerHandler("zigbee_reset", zigbeeManager);
        engine.registerHandler("zigbee_reset_result", zigbeeManager);
        engine.registerHandler("locklist", zigbeeManager);
        engine.registerHandler("bindlock", zigbeeManager);
        engine.registerHandler("unbindlock", zigbeeManager);
        engine.registerHandler("setlocknick", zigbeeManager);
    }

    /**
     * Same call as brivaroDelDevice; removeBuddiesByBid uses userManager.removeBuddy instead.
     */
    public void deleteBuddy(String buddyId) {
        userManager.removeBuddyRequest(buddyId);
    }

    public void addBuddy(String user_id) {
        userManager.addBuddy(user_id);
    }

    public void releaseCall(String callId) {
        callManager.releaseCall(callId);
    }

    /**
     * Passes size, page and the list type straight through; in this class type 0 is used for alarm
     * messages and 1 for ring records.
     */
    @Override
    public void brivaroGetAlarmMessageList(String url, long startTime, long endTime, int size,
                                         int page, int typeZero) {
        alarmManager.getMessageList(url, startTime, endTime, size, page, typeZero);
    }

    @Override
    public void brivaroGetLockAlarmList(String uid, String grName, long startTime, long endTime,
                                      int page, int size) {
        // Forwards size before page, the reverse of this method's parameter order, into the same
        // positions the five-argument overload fills with 0 and size.
        zigbeeManager.getLockAlarmList(uid, grName, startTime, endTime, size, page);
    }

    @Override
    public void brivaroGetLockMsgList(String uid, String grName, long startTime, long endTime,
                                    int page, int size) {
        // Same reordering as the lock alarm overload: size, then page.
        zigbeeManager.getLockMsgList(uid, grName, startTime, endTime, size, page);
    }

    @Override
    public void brivaroGetRingRecordList(String url, long startTime, long endTime, int size,
                                       int page) {
        // Fixes the type at 1, as the four-argument ring record overload does.
        alarmManager.getMessageList(url, startTime, endTime, size, page, 1);
    }

    /**
     * Any IOException from userManager reaches the caller unchanged.
     */
    public void sendMessage(String value) throws IOException {
        userManager.sendMessage(value);
    }

    public void queryDeviceVersion(String bid) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void queryDeviceBuild(String bid) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void stopAudioRecord(String to) {
        callManager.stopAudioRecord(to);
    }

    public void changePassword(String a, String b) {
        userManager.changePassword(a, b);
    }

    /**
     * isBlank treats null, empty and whitespace-only call ids as missing, so these log and return
     * without reaching callManager; uid is not checked.
     */
    public void hangup(String uid, String callId) {
        if (StringUtils.isBlank(callId)) {
            ELog.e(TAG, "callId is null, hang up is failed");
            return;
        }
        callManager.hangup(uid, callId);
    }

    public void stopAudioPlay(String view) {
        callManager.stopAudioPlay(view);
    }

    /**
     * Host and port go to separate setters, so a caller can see the new host with the old port
     * between the two calls.
     */
    public void setRelayAddress(String a, int b) {
        networkManager.setRelayHost(a);
        networkManager.setRelayPort(b);
    }

    /**
     * Returns what userManager holds for the uid; createSender picks its sockets from the Buddy
     * directly instead.
     */
    public SimpleWebSocket getSocket(String uid) {
        return userManager.getSocket(uid);
    }

    public void startAudioRecord(String view) {
        callManager.startAudioRecord(view);
    }

    /**
     * Turns the text into a size by size black-on-white bitmap. Returns null for empty text or on
     * WriterException; a null text throws NullPointerException out of the method, because only
     * WriterException is caught.
     */
    private Bitmap getQRcode(String content, int size) {
        Bitmap qrcode = null;

        try {
            int length = content.length();
            // Both tests reject only the empty string, and they do it before any encoding work.
            if ("".equals(content) || content.length() < 1)
                return null;

            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();

            // UTF-8 lets non-ASCII SSIDs and passwords encode; a margin of 1 keeps a one-module
            // quiet zone.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

            hints.put(EncodeHintType.MARGIN, 1);
            // error correction level depends on the content length
            ErrorCorrectionLevel correctionTarget = null;
            // Levels by length: 20 chars gives M, 30 gives L, 40 gives M and 50 gives L. The last
            // test is true whenever it is reached, so the level is never null when passed to the
            // encoder.
            if (length <= 26)
                correctionTarget = ErrorCorrectionLevel.M;
            else if (length <= 32)
                correctionTarget = ErrorCorrectionLevel.L;
            else if (length <= 42)
                correctionTarget = ErrorCorrectionLevel.M;
            else if (42 < length)
                correctionTarget = ErrorCorrectionLevel.L;

            hints.put(EncodeHintType.ERROR_CORRECTION, correctionTarget);

            QRCodeWriter writer = new QRCodeWriter();

            // The same size is asked for in both dimensions, and the loops below read exactly size
            // by size points from the matrix.
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE,
                    size, size, hints);
            int width = size;
            int height = size;

            // Row-major index y * width + x matches the stride of width passed to setPixels below.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        // Set modules become opaque black and the rest opaque white, so the alpha
                        // byte is full in both colors.
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }

            // ARGB_8888 holds the 32-bit colors written into pixels without loss.
            qrcode = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            qrcode.setPixels(pixels, 0, width, 0, 0, width, height);

        } catch (WriterException e) {
            Log.e(TAG, " createQRBitmap Exception bitMap is Null...");
            return null;
        }
        return qrcode;
    }

    /**
     * Unlike the eight-argument overload, this one takes format before video_time and also sets
     * Long_record and Stay_time; both build a new AlarmSettingInfo and hand it to
     * settingsManager.setAlarmInfo.
     */
    @Override
    public void brivaroSetDevicePirInfo(String user_id, int senseTime, int sense_sensitivity,
                                      int ring, int volume, int capture_num, int format,
                                      int Long_record, int Stay_time, int video_time) {
        AlarmSettingInfo alarmSettingInfo = new AlarmSettingInfo();
        alarmSettingInfo.setRingtone(ring);
        alarmSettingInfo.setSense_sensitivity(sense_sensitivity);
        alarmSettingInfo.setSenseTime(senseTime);
        alarmSettingInfo.setVolume(volume);

        alarmSettingInfo.setCapture_num(capture_num);
        alarmSettingInfo.setFormat(format);
        alarmSettingInfo.setLong_record(Long_record);
        alarmSettingInfo.setStay_time(Stay_time);
        alarmSettingInfo.setVideo_time(video_time);
        settingsManager.setAlarmInfo(user_id, alarmSettingInfo);
    }

    /**
     * Blank uid or name logs and returns without sending; note that setBuddyNick takes the name
     * first and the uid second, the reverse of this method.
     */
    public void renameBuddy(String uid, String newName) {
        if (StringUtils.isBlank(uid)) {
            ELog.e(TAG, "buddy uid is null, rename buddy is failed");
            return;
        }
        if (StringUtils.isBlank(newName)) {
            ELog.e(TAG, "newName is null, rename buddy is failed");
            return;
        }
        userManager.setBuddyNick(newName, uid);
    }

    /**
     * Only callId is checked; surface is passed on as a plain Object for callManager to interpret,
     * along with both flags.
     */
    public void acceptCall(String callId, Object surface, boolean isAgree, boolean bBidirectionalVr) {
        if (StringUtils.isBlank(callId)) {
            ELog.e(TAG, "callId is null, accept call is failed");
            return;
        }
        callManager.acceptCall(callId, surface, isAgree, bBidirectionalVr);
    }

    /**
     * Forwards all five arguments, callBack included, to userManager.loginOther2.
     */
    public void loginOther(String user_id, String pwd, String ver, String mail, JSONObject callBack) {
        userManager.loginOther2(user_id, pwd, ver, mail, callBack);
    }

    /**
     * Shuts down in the order call, network, user, then engine; called before open it throws
     * NullPointerException at the first line.
     */
    @Override
    public void close() {
        callManager.close();

        networkManager.close();
        userManager.close2();
        // quit asks the engine thread to stop, and join then blocks until it has, so finiGlobal
        // runs only after the engine thread is gone.
        engine.quit();
        try {
            ELog.v(TAG, "join engine thread\n");
            this.engine.join();
            ELog.d(TAG, "join engine exit\n");
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Global.finiGlobal();
    }

    /**
     * The first argument is passed as the server host, next to the port.
     */
    public void setServerAddress(String destUid, int port) {
        networkManager.setServerHost(destUid);
        networkManager.setServerPort(port);
    }

    /**
     * All five arguments go straight to networkManager.requestConnection in the same order.
     */
    public void requestConnection(String a, int time, String b, String c, String d) {
        networkManager.requestConnection(a, time, b, c, d);
    }

    @Override
    public void setRoleType(ICVSSRoleType roleType) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    private int parseIntValue(String num) {
        return Integer.parseInt(num);
    }

    @Override
    public void handleMessage(EngineMessage dmsg) {
    }

    public void onCallEnded(String callId) {
    }

    public void setCallback(String surView, ICVSSCallback cb) {
    }

    @Override
    public void changeSurface(String buddyId, Surface surfaceViewMain) {
        // Hands the new surface for the buddy's call to callManager, with no check on buddyId
        // here.
        callManager.changeSurface(buddyId, surfaceViewMain);
    }

    @Override
    public void brivaroAckAddResponse(String uid, int agree) {
        // The agree flag is passed through as an int; this class does not check its range.
        userManager.remoteAddBuddyResponse(uid, agree);
    }

    @Override
    public void brivaroBackLightStatus(String buddyId, int arg) {
        settingsManager.setBackLightStatus(buddyId, arg);

    }

    @Override
    public void brivaroCameraSwitch(String buddyId) {
        userManager.switchCamera(buddyId);
    }

    @Override
    public void brivaroChangeWifi(String bdyId, String ssid, String auth) {
        settingsManager.changeWifi(bdyId, ssid, auth);
    }

    @Override
    public void brivaroCloseCall(String bdyId, String callId) {
        // Goes through hangup, so a blank callId is logged and ignored here too.
        hangup(bdyId, callId);
    }

    @Override
    public void brivaroCreateTemporaryPwd(String user_id, String pwd) {
        settingsManager.createTemporaryPwd(user_id, pwd);

    }

    @Override
    public void brivaroD1OpenLock(String user_id, String db_bid) {
        settingsManager.d1OpenLock(user_id, db_bid);
    }

    @Override
    public void brivaroD1Reset(String user_id) {
        settingsManager.d1Reset(user_id);
    }

    @Override
    public void brivaroD1RingVol(String user_id, int paramString) {
        // Same call as brivaroSetDoorbellVol, with the int passed as the volume.
        settingsManager.setDoorbellVol(user_id, paramString);
    }

    @Override
    public void brivaroDelAlarmMessage(String url, String[] message, int gate) {
        // delAlarmMessage takes gate, message, url, the reverse of this method's parameter order.
        alarmManager.delAlarmMessage(gate, message, url);
    }

    @Override
    public void brivaroDelDev(String bid) {
        settingsManager.delDev(bid);
    }

    @Override
    public void brivaroDelDevice(String uid) {
        // Same request as deleteBuddy, sent through userManager.removeBuddyRequest.
        userManager.removeBuddyRequest(uid);
    }

    @Override
    public String brivaroDelLockAlarmListUrl() {
        return userManager.getSdkBuild();
    }

    @Override
    public void brivaroDelLockMsg(String url, String auth, int times, String[] mMessageLogs) {
        zigbeeManager.delLockMsg(url, auth, times, mMessageLogs);
    }

    @Override
    public String brivaroDelLockMsgListUrl() {
        return userManager.getSdkVersion();
    }

    @Override
    public void brivaroDelRingRecord(String bedroom, String[] datas, int authMode) {
        // delRingRecord also takes its arguments in reverse: authMode, datas, then bedroom.
        alarmManager.delRingRecord(authMode, datas, bedroom);
    }

    @Override
    public void brivaroDevInfo(String url, int bid) {
        // Forwards url and the int bid to settingsManager.getDevInfo unchanged.
        settingsManager.getDevInfo(url, bid);
    }

    @Override
    public void brivaroDeviceLogUpload(String user_id) {
        // Always passes a fixed 5 as the second argument of uploadDeviceLog.
        settingsManager.uploadDeviceLog(user_id, 5);
    }

    @Override
    public void brivaroDownloadIot(String user_id) {
        settingsManager.downloadIot(user_id);
    }

    @Override
    public void brivaroE1ProOpenLock(String user_id, String pwd, String ver, Long timestamp_ex) {
        // The Long timestamp is passed as the boxed object, so a null reaches settingsManager
        // unchanged.
        settingsManager.e1ProOpenLock(user_id, pwd, ver, timestamp_ex);
    }

    @Override
    public URL brivaroGetAlarmFileUrl(String user_id, String buddyAlarm) {
        // brivaroGetThumbUrl makes this same call, so thumbs and alarm files get their URLs from
        // one userManager method.
        return userManager.getAlarmFileUrl(user_id, buddyAlarm);
    }

    @Override
    public String brivaroGetDevSettingDetailsUrl(String user_id, Long settingType) {
        return userManager.getDevSettingDetailsUrl(user_id, settingType);
    }

    @Override
    public String brivaroGetDevStateDetailsUrl(String user_id) {
        return userManager.getDevStateDetailsUrl(user_id);
    }

    @Override
    public void brivaroGetDevicePirInfo(String user_id) {
        settingsManager.getDevicePirInfo(user_id);
    }

    @Override
    public String brivaroGetLockAlarmListUrl(String url, long start, long end, int current,
                                           int pageSize) {
        // Builds the URL string in userManager from the page window current and pageSize; nothing
        // is sent here.
        return userManager.getLockAlarmListUrl(url, start, end, current, pageSize);
    }

    @Override
    public URL brivaroGetLockAlarmUrl(String user_id, String alarm_id, long startTime, long endTime, int account, int page) {
        // Returns the URL object built by userManager from the arguments, in the same order.
        return userManager.getLockAlarmUrl(user_id, alarm_id, startTime, endTime, account, page);
    }

    @Override
    public void brivaroGetLockList(String pass) {

        zigbeeManager.getLockList(pass);
    }

    @Override
    public String brivaroGetLockMsgListUrl(String url, long start, long end, int current,
                                         int pageSize) {
        // Counterpart of the lock alarm list URL, built by getLockMsgListUrlString.
        return userManager.getLockMsgListUrlString(url, start, end, current, pageSize);
    }

    @Override
    public URL brivaroGetLockMsgUrl(String url, String alarm_id, long startTime, long endTime, int account, int page) {
        return userManager.getLockMsgUrl(url, alarm_id, startTime, endTime,
                account, page);
    }

    @Override
    public URL brivaroGetRingPictureUrl(String user_id, String alarm_id) {
        return userManager.getRingPictureUrl(user_id, alarm_id);
    }

    @Override
    public URL brivaroGetThumbUrl(String user_id, String alarm_id) {
        // Uses getAlarmFileUrl, the same call as brivaroGetAlarmFileUrl.
        return userManager.getAlarmFileUrl(user_id, alarm_id);
    }

    @Override
    public boolean brivaroIsLogin() {
        // Same query as isWsConnected but with no null check, so it throws NullPointerException
        // before open.
        return userManager.isWsConnected();
    }

    @Override
    public void brivaroLingerAlarmTime(String user_id, int m) {
        settingsManager.setLingerAlarmTime(user_id, m);
    }

    @Override
    public void brivaroLogin(Context context, String app_id, String user_id, String passwd) {
        // The Android Context is passed to userManager.login together with the app and user
        // credentials.
        userManager.login(context, app_id, user_id, passwd);
    }

    @Override
    public void brivaroM1NetConnectStatus(String url) {
        settingsManager.getM1NetConnectStatus(url);
    }

    @Override
    public void brivaroM1NetList(String url) {
        settingsManager.getM1NetList(url);
    }

    @Override
    public void brivaroM1OpenLock(String user_id, String name, String pass) {
        settingsManager.m1OpenLock(user_id, name, pass);
    }

    @Override
    public void brivaroM1SetNetLinkMode(String url, int mode, String pass, String passName) {
        // Mode, pass and passName go unchanged to settingsManager.setM1NetLinkMode.
        settingsManager.setM1NetLinkMode(url, mode, pass, passName);
    }

    @Override
    public void brivaroNotifyDevRestore(String user_id) {
        settingsManager.notifyDevRestore(user_id);
    }

    @Override
    public void brivaroNotifyDevUpgrade(String user_id) {
        settingsManager.notifyDevUpgrade(user_id);
    }

    @Override
    public void brivaroOpenEDevLock(String user_id, String pwd) {
        settingsManager.openEDevLock(user_id, pwd);
    }

    @Override
    public void brivaroOpenLock(String user_id, String name, String pass) {
        // Sent through zigbeeManager rather than settingsManager, unlike the D1, M1 and E1Pro
        // open-lock calls above.
        zigbeeManager.openLock(user_id, name, pass);
    }

    @Override
    public void brivaroRemoteRestartDev(String user_id) {
        settingsManager.remoteRestartDev(user_id);
    }

    @Override
    public void brivaroReplyMsg(String[] mMessageLogs) {
        int length = mMessageLogs.length;
    }

    @Override
    public void brivaroRestartDevice(String user_id) {
        settingsManager.restartDevice(user_id);
    }

    @Override
    public void brivaroRmSmartDev(String user_id, int mode, String DeviceUid) {
        // The mode and DeviceUid go unchanged to settingsManager.removeSmartDev.
        settingsManager.removeSmartDev(user_id, mode, DeviceUid);
    }

    @Override
    public void brivaroScreenLuminance(String url, int l) {
        settingsManager.setScreenLuminance(url, l);
    }

    @Override
    public void brivaroSendAKeyOpenLock(String url_id) {
        settingsManager.sendAKeyOpenLock(url_id);
    }

    @Override
    public void brivaroSetDeviceNick(String buddyId, String nick) {
        // Same userManager call as renameBuddy, but without its blank checks, so null or blank
        // values reach setBuddyNick.
        userManager.setBuddyNick(nick, buddyId);
    }

    @Override
    public void brivaroSetDoorbellLight(String user_id, int light) {
        settingsManager.setDoorbellLight(user_id, light);

    }

    @Override
    public void brivaroSetDoorbellRingtone(String user_id, int i) {
        settingsManager.setDoorbellRingtone(user_id, i);
    }

    @Override
    public void brivaroSetDoorbellSleepMode(String user_id, int mode) {
        settingsManager.setDoorbellSleepMode(user_id, mode);
    }

    @Override
    public void brivaroSetDoorbellVol(String user_id, int volume) {
        settingsManager.setDoorbellVol(user_id, volume);
    }

    @Override
    public void brivaroSetE1ProTemPass(String user_id, String pwd, int arg) {
        settingsManager.setE1ProTempPwd(user_id, pwd, arg);
    }

    @Override
    public void brivaroSetM1LightColor(String userUid, int R, int G, int B, int alpha) {
        // The color and alpha values are forwarded with no range check in this class.
        settingsManager.setM1LightColor(userUid, R, G, B, alpha);

    }

    @Override
    public void brivaroSetM1LightSwitch(String userUid, int mode) {
        settingsManager.setM1LightSwitch(userUid, mode);

    }

    @Override
    public void brivaroSetM1Restore(String user_id, int mode) {
        settingsManager.setM1Restore(user_id, mode);
    }

    @Override
    public void brivaroSetM1UpdateConfirm(String bid, int mode) {
        settingsManager.setM1UpdateConfirm(bid, mode);
    }

    @Override
    public void brivaroSetPirEnable(String devuid, int senseEnble) {
        settingsManager.enablePir(devuid, senseEnble);
    }

    @Override
    public void brivaroSetR700AlarmEnable(String buddy_id, int arg) {
        settingsManager.setR700AlarmEnable(buddy_id, arg);

    }

    @Override
    public void brivaroSetR700AlarmMode(String user_id, int pir) {
        settingsManager.setR700AlarmMode(user_id, pir);
    }

    @Override
    public void brivaroSetR700AlarmRingtone(String user_id, int ring) {
        settingsManager.setR700AlarmRingtone(user_id, ring);

    }

    @Override
    public void brivaroSetR700AlarmRingvol(String user_id, int ringvol) {
        settingsManager.setR700AlarmRingvol(user_id, ringvol);

    }

    @Override
    public void brivaroSetR700AlarmSensitivity(String user_id, int sensitivity) {
        settingsManager.setR700AlarmSensitivity(user_id, sensitivity);

    }

    @Override
    public void brivaroSetR700AutoAlarmTime(String user_id, int time) {
        settingsManager.setR700AutoAlarmTime(user_id, time);
    }

    @Override
    public void brivaroSetR700CameraAngle(String user_id, int agnle) {
        settingsManager.setR700CameraAngle(user_id, agnle);
    }

    @Override
    public void brivaroSetR700CameraResol(String user_id, int resol) {
        settingsManager.setR700CameraResol(user_id, resol);
    }

    @Override
    public void brivaroSetR700DoorBellLight(String user_id, int light) {
        settingsManager.setR700DoorBellLight(user_id, light);
    }

    @Override
    public void brivaroSetR700DoorbellRingVol(String user_id, int i, int j) {
        // Both ints go in the same order to setR700DoorbellRingVol; their meaning lies in
        // SettingsManager.
        settingsManager.setR700DoorbellRingVol(user_id, i, j);

    }

    @Override
    public void brivaroSetR700DoorbellRingtone(String user_id, int i, int j) {
        settingsManager.setR700DoorbellRingtone(user_id, i, j);

    }

    @Override
    public void brivaroSetR700Restore(String user_id, int mode) {
        settingsManager.setR700Restore(user_id, mode);
    }

    @Override
    public void brivaroSetR700UpdateConfirm(String bid, int mode) {
        settingsManager.setR700UpdateConfirm(bid, mode);
    }

    @Override
    public String brivaroSetUnLockRemindUrl(String url, int rssi) {
        return userManager.getUnLockRemindUrl(url, rssi);
    }

    /**
     * Picks the snapshot size for the device type; zero or negative sizes take the type's default.
     */
    @Override
    public void brivaroSnapCapture(int format, String bufId, int imageSize, int compressFrom) {
        // Sizes by device type: for 39 an imageSize of 800 becomes 1760 while a compressFrom of
        // 700 stays; for 37 a 0 becomes 1280 and 960; for 11 any input becomes 864 and 480; for 47
        // the caller's values pass through even when zero.
        switch (format) {
            case 39:
            case 41:
            case 43:
            case 45:
            case 48:
            case 51:
            case 52: {
                // This group replaces values below 1200 and 600, not just non-positive ones, so a
                // request for 1000 still becomes 1760.
                if (imageSize < 1200) {
                    imageSize = 1760;
                }
                if (compressFrom < 600) {
                    compressFrom = 992;
                }
                break;
            }
            case 37:
            case 49: {
                // Here only zero or negative values take the defaults, so any positive request is
                // kept as given.
                if (imageSize <= 0) {
                    imageSize = 1280;
                }
                if (compressFrom <= 0)
                    compressFrom = 960;
                break;
            }
            case 44:
            case 50:
            case 53:
            case 54:
            case 56:
            case 57: {
                if (imageSize <= 0) {
                    imageSize = 1920;
                }
                if (compressFrom <= 0)
                    compressFrom = 1080;
                break;
            }
            // Types 11, 9 and the 21 group below overwrite whatever the caller passed, valid or
            // not.
            case 11:
                imageSize = 864;
                compressFrom = 480;
                break;
            case 9:
                imageSize = 640;
                compressFrom = 360;
                break;
            case 21:
            case 32:
            case 34:
            case 38:
            case 42:
            case 46:
            case 1004: {
                imageSize = 1280;
                compressFrom = 720;
                break;
            }
            // No change for these two types, so non-positive values reach setVideoSize as given.
            case 47:
            case 1005:
                break;
            // Unlisted types are forced to 640 and 480 whatever was requested.
            default: {
                imageSize = 640;
                compressFrom = 480;
                break;
            }
        }

        // The chosen pair is applied to the buffer named by bufId.
        callManager.setVideoSize(bufId, imageSize, compressFrom);

    }

    @Override
    public void brivaroSwitchPhone(String user_id, int backup_uid) {
        // backup_uid is an int, passed through unchanged next to user_id.
        userManager.switchPhone(user_id, backup_uid);
    }

    @Override
    public void brivaroT1AutoBrightScreen(String user_id, int auto, int num) {
        settingsManager.setT1AutoBrightScreen(user_id, auto, num);
    }

    @Override
    public void brivaroT1FirstIdentifyRemindTmallSw(String user_id, int switchMode) {
        settingsManager.setT1FirstIdentifyRemindTmallSw(user_id, switchMode);
    }

    @Override
    public void brivaroT1FormatSD(String user_id, int format) {
        // The format int goes unchanged to settingsManager.formatT1SD.
        settingsManager.formatT1SD(user_id, format);

    }

    @Override
    public void brivaroT1NightMode(String user_id, int night) {
        settingsManager.setT1NightMode(user_id, night);
    }

    @Override
    public void brivaroT1NotIdentifyRemindTmallSw(String user_id, int registerMode) {
        settingsManager.setT1NotIdentifyRemindTmallSw(user_id, registerMode);
    }

    @Override
    public void brivaroT1RangeSensor(String user_id, int sensor, int face) {
        settingsManager.setT1RangeSensor(user_id, sensor, face);
    }

    @Override
    public void brivaroT1RemoteRestart(String user_id) {
        settingsManager.t1RemoteRestart(user_id);
    }

    @Override
    public void brivaroT1RingRemindTmallSw(String user_id, int remindMode) {
        settingsManager.setT1RingRemindTmallSw(user_id, remindMode);
    }

    @Override
    public void brivaroT1UploadLog(String user_id, int logFileType) {
        // The log file type is passed through, unlike brivaroDeviceLogUpload, which fixes it at 5.
        settingsManager.uploadT1Log(user_id, logFileType);
    }

    @Override
    public void brivaroT1WorkMode(String user_id, int workMode) {
        settingsManager.setT1WorkMode(user_id, workMode);
    }

    @Override
    public String brivaroUpdateDevSettingsUrl(String url) {
        return userManager.getUpdateDevSettingsUrl(url);
    }

    @Override
    public void brivaroUpgradeDevice(String user_id) {
        settingsManager.upgradeDevice(user_id);
    }

    @Override
    public void brivaroUploadM1AndR700Log(String user_id) {
        settingsManager.uploadM1AndR700Log(user_id);
    }

    @Override
    public void brivaroUserLogOut() {

        // Logout goes only through userManager; the engine and the other managers keep running
        // until close.
        userManager.logout();

    }

    @Override
    public void brivaroVoiceReply(String url, int time) {
        settingsManager.voiceReply(url, time);
    }

    @Override
    public void brivaroWakeUp(String user_id) {
        settingsManager.wakeUp(user_id);
    }

    @Override
    public void equesbandR700OrLockToM1(String user_id, boolean z) {
        // The boolean goes unchanged to settingsManager.bindR700OrLockToM1.
        settingsManager.bindR700OrLockToM1(user_id, z);


    }

    @Override
    public void euqesDelLockAlarm(String url, String str2, int str3, String[] strings) {
        // Sent to zigbeeManager with url, str2, str3 and the array in their given order.
        zigbeeManager.delLockAlarm(url, str2, str3, strings);
    }

    @Override
    public Buddy getBuddyByUid(String buddy_id) {
        // Same lookup brivaroOpenCall uses; a null result there is treated as an unknown buddy.
        return userManager.getBuddyByUid(buddy_id);
    }

    @Override
    public String getBrivaroSdkVersion() {
        return userManager.getVersionName();
    }

    public void startAudioPlay(String bid) {
        // Mirrors stopAudioPlay; brivaroAudioPlayEnable with true ends up here.
        callManager.startAudioPlay(bid);
    }

    @Override
    public void removeBuddiesByBid(String bid) {
        // Uses userManager.removeBuddy, not the removeBuddyRequest used by deleteBuddy and
        // brivaroDelDevice.
        userManager.removeBuddy(bid);
    }

    @Override
    public void setAlarmMode(String view, int mode) {
        settingsManager.setAlarmMode(view, mode);
    }

    @Override
    public void setAlarmSensitivity(String user_id, int arg) {
        settingsManager.setAlarmSensitivity(user_id, arg);
    }

    @Override
    public void setAutoAlarmTime(String user_id, int arg) {
        settingsManager.setAutoAlarmTime(user_id, arg);

    }

    @Override
    public void setBellLight(String user_id, int brightness) {
        settingsManager.setBellLight(user_id, brightness);

    }

    @Override
    public void setBellVol(String user_id, int vol) {
        settingsManager.setBellVol(user_id, vol);
    }

    @Override
    public void setBuddy(Buddy item) {
        // Puts the given Buddy into userManager's map, which getBuddyMap then exposes.
        userManager.putBuddy(item);
    }

    @Override
    public void setCameraResol(String user_id, int resol) {
        settingsManager.setCameraResol(user_id, resol);
    }

    @Override
    public void setDoorRingTone(String user_id, int arg) {
        settingsManager.setDoorRingTone(user_id, arg);
    }

    @Override
    public void setPirEnable(String user_id, int arg1) {

        // Forwards to settingsManager.setPirEnable, not the enablePir used by brivaroSetPirEnable.
        settingsManager.setPirEnable(user_id, arg1);

    }

    @Override
    public void setScreenLuminance(String user_id, int luminance) {
        // Same settingsManager call as brivaroScreenLuminance.
        settingsManager.setScreenLuminance(user_id, luminance);

    }

    @Override
    public void setScreenTimeout(String user_id, int timeOut) {
        // The timeout int is forwarded without any range check in this class.
        settingsManager.setScreenTimeout(user_id, timeOut);
    }

    @Override
    public void setStayWarningTime(String user_id, int arg) {
        // This and the two stay-warning setters below each forward one int to its own
        // settingsManager method.
        settingsManager.setStayWarningTime(user_id, arg);
    }

    @Override
    public void setStayWarningTone(String user_id, int arg) {
        settingsManager.setStayWarningTone(user_id, arg);
    }

    @Override
    public void setStayWarningToneVol(String user_id, int arg) {
        settingsManager.setStayWarningToneVol(user_id, arg);
    }

}
