/*
 * Lazily created singleton that reads and writes camera data in the camera-info shared
 * preferences: a verify code per device serial, preset codes per serial and index, and the
 * logged-in cloud account name. Every accessor is synchronized on the one instance, and each
 * getter uses the same key format as its setter.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import com.brirebex.smarthome.base.helper.SharedPreferenceHelper;

import java.util.Locale;

import app.json.StringUtil;

public class DataManager {

    private DataManager() {
    }

    /**
     * volatile lets the double-checked null test in getInstance see a fully built instance without
     * locking on every call.
     */
    private static volatile DataManager mDataManager = null;

    public static DataManager getInstance() {
        if (mDataManager == null) {
            synchronized (DataManager.class) {
                if (mDataManager == null) {
                    mDataManager = new DataManager();
                }
            }
        }
        return mDataManager;
    }

    /**
     * 获取本地保存的设备验证码
     *
     * @param deviceSerial 设备序列号
     * @return 返回本地保存的该设备的验证码
     */
    public synchronized String getDeviceSerialVerifyCode(String deviceSerial) {
        // The key is "key_" plus the serial, so serial AB12 reads "key_AB12", the same key
        // setDeviceSerialVerifyCode writes.
        return (String) SharedPreferenceHelper.get().getCameraInfoPreferences().getString(String.format(Locale.getDefault(), "key_%1$s", deviceSerial)).get();
    }

    /**
     * 获取预置点
     * @param deviceSerial 设备序列号
     * @param index  预置点索引值
     * @return 返回预置点, 无法解析时返回-1
     */
    public synchronized int getPresentCode(String deviceSerial, int index) {
        // The key combines serial and index, so ("AB12", 2) gives "preCode_AB12_index2"; a missing
        // or non-numeric value becomes -1.
        String presentCode = (String) SharedPreferenceHelper.get().getCameraInfoPreferences().getString(String.format(Locale.getDefault(), "preCode_%1$s_index%2$d", deviceSerial, index)).get();
        return StringUtil.parseIntOrDefault(presentCode, -1);
    }

    /**
     * @return 获取当前登录的萤石云账号
     */
    public synchronized String getUserName() {
        return (String) SharedPreferenceHelper.get().getCameraInfoPreferences().getString("KEY_YS_LOGINNAME").get();
    }

    /**
     * 保存当前设备的预置点
     *
     * @param index 预置点索引值
     * @param code  预置点
     */
    public synchronized void savePresentCode(String deviceSerial, int index, int code) {
        // Stored as decimal text so that getPresentCode can parse it back.
        SharedPreferenceHelper.get().getCameraInfoPreferences().getString(String.format(Locale.getDefault(), "preCode_%1$s_index%2$d", deviceSerial, index)).set(String.valueOf(code));
    }

    /**
     * 保存设备的验证码
     *
     * @param deviceSerial 设备序列号
     * @param verifyCode   验证码
     */
    public synchronized void setDeviceSerialVerifyCode(String deviceSerial, String verifyCode) {
        SharedPreferenceHelper.get().getCameraInfoPreferences().getString(String.format(Locale.getDefault(), "key_%1$s", deviceSerial)).set(verifyCode);
    }

    /**
     * 保存当前登录的用户名
     *
     * @param userName 用户名
     */
    public synchronized void setUserName(String userName) {
        SharedPreferenceHelper.get().getCameraInfoPreferences().getString("KEY_YS_LOGINNAME").set(userName);
    }

}
