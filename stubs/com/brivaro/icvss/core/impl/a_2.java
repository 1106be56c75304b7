// Stand-in for the cat-eye (doorbell) ICVSS SDK (com.brivaro.icvss; its obfuscated client parts
// are not in the sources and no registry serves them; its cloud and the doorbells are not rebuilt). The client core. open keeps the listener;
// each request goes to the in-process doorbell cloud stand-in (cloud.CatEyeCloud), whose replies
// come back to the listener as the SDK's JSON messages. A call opens with no video or sound.
package com.brivaro.icvss.core.impl;

import android.content.Context;
import android.view.Surface;

import com.brivaro.icvss.api.ICVSSListener;
import com.brivaro.icvss.api.ICVSSUserInstance;

import org.json.JSONException;

import java.io.IOException;
import java.net.URL;

import cloud.CatEyeCloud;

public class a_2 implements ICVSSUserInstance {
    public static final int NO_SERVER = -1;

    private ICVSSListener listener;
    private com.brivaro.icvss.api.a_2 options;
    private CatEyeCloud.Client client;
    private boolean loggedIn;

    public void open(com.brivaro.icvss.api.a_2 options, ICVSSListener listener) throws IOException {
        this.options = options;
        this.listener = listener;
        this.client = CatEyeCloud.client(listener);
    }

    /** Closes the client. */
    public void a() {
        brivaroUserLogOut();
        listener = null;
    }

    /** A request the cloud could not put into a message is lost, as on a broken connection. */
    private interface Request {
        void send() throws JSONException;
    }

    private void send(Request request) {
        if (!loggedIn) {
            return;
        }
        try {
            request.send();
        } catch (JSONException e) {
            if (listener != null) listener.onDisconnect(NO_SERVER);
        }
    }

    @Override
    public void brivaroLogin(Context context, String key, final String userName, String secret) {
        loggedIn = true;
        send(() -> CatEyeCloud.login(client, userName));
    }

    @Override
    public void brivaroUserLogOut() {
        loggedIn = false;
        CatEyeCloud.disconnect(client);
    }

    @Override
    public boolean brivaroIsLogin() {
        return loggedIn;
    }

    @Override
    public String getBrivaroSdkVersion() {
        return "stand-in";
    }

    @Override
    public void brivaroWakeUp(String bid) {
    }

    @Override
    public void brivaroGetDeviceList() {
        send(() -> CatEyeCloud.deviceList(client));
    }

    @Override
    public void brivaroDevInfo(String bid, int type) {
        send(() -> CatEyeCloud.deviceInfo(client, bid));
    }

    @Override
    public void brivaroDelDevice(String bid) {
        send(() -> CatEyeCloud.delete(client, bid));
    }

    @Override
    public void brivaroAckAddResponse(String bid, int agree) {
        send(() -> CatEyeCloud.ackAdd(client, bid, agree));
    }

    @Override
    public void brivaroUpgradeDevice(String bid) {
        send(() -> CatEyeCloud.upgrade(client, bid));
    }

    @Override
    public void brivaroRestartDevice(String bid) {
        send(() -> CatEyeCloud.restart(client, bid));
    }

    @Override
    public void brivaroRemoteRestartDev(String bid) {
        send(() -> CatEyeCloud.restart(client, bid));
    }

    @Override
    public void brivaroNotifyDevRestore(String bid) {
    }

    @Override
    public void brivaroNotifyDevUpgrade(String bid) {
        send(() -> CatEyeCloud.upgrade(client, bid));
    }

    @Override
    public void brivaroGetAlarmMessageList(String bid, long offset, long limit, int max) {
        send(() -> CatEyeCloud.alarms(client, bid, offset, limit, max));
    }

    @Override
    public void brivaroDelAlarmMessage(String bid, String[] ids, int delDevSn) {
        send(() -> CatEyeCloud.deleteAlarms(client, bid, ids));
    }

    @Override
    public void brivaroGetRingRecordList(String bid, long offset, long limit, int max) {
        send(() -> CatEyeCloud.rings(client, bid, offset, limit, max));
    }

    @Override
    public void brivaroDelRingRecord(String bid, String[] times, int delDevSn) {
        send(() -> CatEyeCloud.deleteRings(client, bid, times));
    }

    @Override
    public URL brivaroGetAlarmFileUrl(String fid, String bid) {
        return loggedIn ? CatEyeCloud.picture(client, fid, bid) : null;
    }

    @Override
    public URL brivaroGetThumbUrl(String fid, String bid) {
        return loggedIn ? CatEyeCloud.picture(client, fid, bid) : null;
    }

    @Override
    public URL brivaroGetRingPictureUrl(String fid, String bid) {
        return loggedIn ? CatEyeCloud.picture(client, fid, bid) : null;
    }

    @Override
    public void brivaroGetDevicePirInfo(String bid) {
        send(() -> CatEyeCloud.pirInfo(client, bid, false));
    }

    @Override
    public void brivaroSetDevicePirInfo(String bid, int captureNum, int format, int ringTone, int focus, int senseTime, int camVol, int enable) {
        send(() -> CatEyeCloud.setPir(client, bid, captureNum, format, ringTone, focus, senseTime, camVol, enable));
    }

    @Override
    public void brivaroSetPirEnable(String bid, int onOff) {
        send(() -> CatEyeCloud.setting(client, bid, "alarm_enable_result", "alarm", onOff));
    }

    @Override
    public void brivaroSetDoorbellLight(String bid, int onOff) {
        send(() -> CatEyeCloud.setting(client, bid, "db_light_enable_result", "light", onOff));
    }

    @Override
    public void brivaroSetDoorbellRingtone(String bid, int ringtone) {
        send(() -> CatEyeCloud.setting(client, bid, "set_doorbell_ring_result", "ringtone", ringtone));
    }

    @Override
    public void brivaroAudioPlayEnable(boolean enable, String bid) {
        if (loggedIn) CatEyeCloud.audio(client, bid, 0, enable);
    }

    @Override
    public void brivaroAudioRecordEnable(boolean enable, String bid) {
        if (loggedIn) CatEyeCloud.audio(client, bid, 1, enable);
    }

    @Override
    public void brivaroSnapCapture(int channel, String bid, int width, int height) {
        // the app hands the file to write the call's picture to
        if (loggedIn) CatEyeCloud.snapshot(client, bid);
    }

    @Override
    public String brivaroOpenCall(String bid, Surface surface, int streamIndex, int fps, boolean monitor, int timeout, boolean snapPhoto, boolean callback) {
        return loggedIn ? CatEyeCloud.openCall(client, bid) : null;
    }

    @Override
    public void brivaroCloseCall(String bid, String callId) {
        send(() -> CatEyeCloud.closeCall(client, bid, callId));
    }

    @Override
    public void setBellVol(String bid, int vol) {
        send(() -> CatEyeCloud.setting(client, bid, "set_ringvol_r700_result", "volume", vol));
    }

    @Override
    public void setBellLight(String bid, int type) {
        send(() -> CatEyeCloud.setting(client, bid, "alarm_light_switch_r700_result", "light", type));
    }

    @Override
    public void setStayWarningTone(String bid, int value) {
    }

    @Override
    public void setStayWarningToneVol(String bid, int value) {
    }

    @Override
    public void setAutoAlarmTime(String bid, int time) {
    }

    @Override
    public void setAlarmMode(String bid, int mode) {
    }

    @Override
    public void setAlarmSensitivity(String bid, int value) {
    }

    @Override
    public void setDoorRingTone(String bid, int value) {
        send(() -> CatEyeCloud.setting(client, bid, "set_ringtone_r700_result", "ringtone", value));
    }

    @Override
    public void setPirEnable(String bid, int value) {
        send(() -> CatEyeCloud.setting(client, bid, "alarm_enable_r700_result", "alarm", value));
    }
}
