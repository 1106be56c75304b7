// Stand-in for the cat-eye (doorbell) ICVSS SDK (com.brivaro.icvss; its obfuscated client parts
// are not in the sources and no registry serves them; its cloud and the doorbells are not rebuilt). The client core. open keeps the listener. With no
// doorbell cloud a log-in reaches no server: the listener is told the connection is down
// (onDisconnect with NO_SERVER) and the client stays logged out, so requests go nowhere, no
// picture address exists and no call opens.
package com.brivaro.icvss.core.impl;

import android.content.Context;
import android.view.Surface;

import com.brivaro.icvss.api.ICVSSListener;
import com.brivaro.icvss.api.ICVSSUserInstance;

import java.io.IOException;
import java.net.URL;

public class a_2 implements ICVSSUserInstance {
    public static final int NO_SERVER = -1;

    private ICVSSListener listener;
    private com.brivaro.icvss.api.a_2 options;

    public void open(com.brivaro.icvss.api.a_2 options, ICVSSListener listener) throws IOException {
        this.options = options;
        this.listener = listener;
    }

    /** Closes the client. */
    public void a() {
        listener = null;
    }

    @Override
    public void brivaroLogin(Context context, String key, String userName, String secret) {
        ICVSSListener l = listener;
        if (l != null) l.onDisconnect(NO_SERVER);
    }

    @Override
    public void brivaroUserLogOut() {
    }

    @Override
    public boolean brivaroIsLogin() {
        return false;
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
    }

    @Override
    public void brivaroDevInfo(String bid, int type) {
    }

    @Override
    public void brivaroDelDevice(String bid) {
    }

    @Override
    public void brivaroAckAddResponse(String bid, int agree) {
    }

    @Override
    public void brivaroUpgradeDevice(String bid) {
    }

    @Override
    public void brivaroRestartDevice(String bid) {
    }

    @Override
    public void brivaroRemoteRestartDev(String bid) {
    }

    @Override
    public void brivaroNotifyDevRestore(String bid) {
    }

    @Override
    public void brivaroNotifyDevUpgrade(String bid) {
    }

    @Override
    public void brivaroGetAlarmMessageList(String bid, long offset, long limit, int max) {
    }

    @Override
    public void brivaroDelAlarmMessage(String bid, String[] ids, int delDevSn) {
    }

    @Override
    public void brivaroGetRingRecordList(String bid, long offset, long limit, int max) {
    }

    @Override
    public void brivaroDelRingRecord(String bid, String[] times, int delDevSn) {
    }

    @Override
    public URL brivaroGetAlarmFileUrl(String fid, String bid) {
        return null;
    }

    @Override
    public URL brivaroGetThumbUrl(String fid, String bid) {
        return null;
    }

    @Override
    public URL brivaroGetRingPictureUrl(String fid, String bid) {
        return null;
    }

    @Override
    public void brivaroGetDevicePirInfo(String bid) {
    }

    @Override
    public void brivaroSetDevicePirInfo(String bid, int captureNum, int format, int ringTone, int focus, int senseTime, int camVol, int enable) {
    }

    @Override
    public void brivaroSetPirEnable(String bid, int onOff) {
    }

    @Override
    public void brivaroSetDoorbellLight(String bid, int onOff) {
    }

    @Override
    public void brivaroSetDoorbellRingtone(String bid, int ringtone) {
    }

    @Override
    public void brivaroAudioPlayEnable(boolean enable, String bid) {
    }

    @Override
    public void brivaroAudioRecordEnable(boolean enable, String bid) {
    }

    @Override
    public void brivaroSnapCapture(int channel, String bid, int width, int height) {
    }

    @Override
    public String brivaroOpenCall(String bid, Surface surface, int streamIndex, int fps, boolean monitor, int timeout, boolean snapPhoto, boolean callback) {
        return null;
    }

    @Override
    public void brivaroCloseCall(String bid, String callId) {
    }

    @Override
    public void setBellVol(String bid, int vol) {
    }

    @Override
    public void setBellLight(String bid, int type) {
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
    }

    @Override
    public void setPirEnable(String bid, int value) {
    }
}
