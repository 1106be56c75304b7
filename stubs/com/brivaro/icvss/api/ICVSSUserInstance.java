// Stand-in for the cat-eye (doorbell) ICVSS SDK (com.brivaro.icvss; its obfuscated client parts
// are not in the sources and no registry serves them; its cloud and the doorbells are not rebuilt). A user's client of the doorbell cloud, with the
// requests the app makes.
package com.brivaro.icvss.api;

import android.content.Context;
import android.view.Surface;

import java.net.URL;

/**
 * Declares the doorbell-cloud requests the app makes through a user's client: login and logout,
 * wake-up, listing and managing devices, alarm messages and ring records with their file URLs,
 * PIR, bell and alarm settings, audio, snapshots and opening or closing calls.
 */
public interface ICVSSUserInstance {
    void brivaroLogin(Context context, String key, String userName, String secret);

    void brivaroUserLogOut();

    boolean brivaroIsLogin();

    String getBrivaroSdkVersion();

    void brivaroWakeUp(String bid);

    void brivaroGetDeviceList();

    void brivaroDevInfo(String bid, int type);

    void brivaroDelDevice(String bid);

    void brivaroAckAddResponse(String bid, int agree);

    void brivaroUpgradeDevice(String bid);

    void brivaroRestartDevice(String bid);

    void brivaroRemoteRestartDev(String bid);

    void brivaroNotifyDevRestore(String bid);

    void brivaroNotifyDevUpgrade(String bid);

    void brivaroGetAlarmMessageList(String bid, long offset, long limit, int max);

    void brivaroDelAlarmMessage(String bid, String[] ids, int delDevSn);

    void brivaroGetRingRecordList(String bid, long offset, long limit, int max);

    void brivaroDelRingRecord(String bid, String[] times, int delDevSn);

    URL brivaroGetAlarmFileUrl(String fid, String bid);

    URL brivaroGetThumbUrl(String fid, String bid);

    URL brivaroGetRingPictureUrl(String fid, String bid);

    void brivaroGetDevicePirInfo(String bid);

    void brivaroSetDevicePirInfo(String bid, int captureNum, int format, int ringTone, int focus, int senseTime, int camVol, int enable);

    void brivaroSetPirEnable(String bid, int onOff);

    void brivaroSetDoorbellLight(String bid, int onOff);

    void brivaroSetDoorbellRingtone(String bid, int ringtone);

    void brivaroAudioPlayEnable(boolean enable, String bid);

    void brivaroAudioRecordEnable(boolean enable, String bid);

    void brivaroSnapCapture(int channel, String bid, int width, int height);

    String brivaroOpenCall(String bid, Surface surface, int streamIndex, int fps, boolean monitor, int timeout, boolean snapPhoto, boolean callback);

    void brivaroCloseCall(String bid, String callId);

    void setBellVol(String bid, int vol);

    void setBellLight(String bid, int type);

    void setStayWarningTone(String bid, int value);

    void setStayWarningToneVol(String bid, int value);

    void setAutoAlarmTime(String bid, int time);

    void setAlarmMode(String bid, int mode);

    void setAlarmSensitivity(String bid, int value);

    void setDoorRingTone(String bid, int value);

    void setPirEnable(String bid, int value);
}
