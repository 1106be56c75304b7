/*
 * Splits a Wi-Fi device uuid at fixed offsets: indices 8–15 become date, 16–20 become serial and
 * the last three become randomPwd. Each part is set only when the uuid is long enough, otherwise
 * null. getSecretpw derives a value from the same last three characters by passing them through
 * Md5Util.md5Hex, appending the salt constant and applying md5Hex again. Its result is returned,
 * not stored on the instance.
 */
package com.brirebex.smarthome.device.uuida.info;

import android.text.TextUtils;

import app.json.Md5Util;

public class WifiUUIDAInfo extends BaseUUIDAInfo {

    public static final String SECRETPW_SLAT = "<SECRETPW_SALT>";

    public String date;
    public String serial;
    public String randomPwd;

    public WifiUUIDAInfo(String uuid) {
        super(uuid);
        // The fields are cut independently, so some may be null while others are set. A
        // 24-character uuid gives date from indices 8–15, serial from 16–20 and randomPwd from
        // 21–23, while a 20-character uuid leaves serial null.
        date = getDate(uuid);
        serial = getSerial(uuid);
        randomPwd = getRandomPwd(uuid);
    }

    public static String getDate(String uuid) {
        // substring(8, 16) needs 16 characters and always returns exactly eight.
        if (!TextUtils.isEmpty(uuid) && uuid.length() >= 16) {
            return uuid.substring(8, 16);
        }
        return null;
    }

    public static String getRandomPwd(String uuid) {
        // The minimum here is 15, below the 16 and 21 of the other cuts, so a 15-character uuid
        // gets randomPwd from indices 12–14 but null date and serial.
        if (!TextUtils.isEmpty(uuid) && uuid.length() >= 15) {
            return uuid.substring(uuid.length() - 3, uuid.length());
        }
        return null;
    }

    public static String getSecretpw(String uuid) {
        String randomPwd = getRandomPwd(uuid);
        // A uuid shorter than 15 characters has no randomPwd, so no hashing is attempted and null
        // is passed on.
        if (randomPwd == null) {
            return null;
        }
        // Two rounds: md5Hex of the three characters, with SECRETPW_SLAT appended, goes through
        // md5Hex again, and that second result is returned.
        String md5Hex = Md5Util.md5Hex(Md5Util.md5Hex(randomPwd) + SECRETPW_SLAT);
        return md5Hex;
    }

    public static String getSerial(String uuid) {
        if (!TextUtils.isEmpty(uuid) && uuid.length() >= 21) {
            return uuid.substring(16, 21);
        }
        return null;
    }

    @Override
    public String wifiSerial() {
        return serial;
    }

    @Override
    public String wifiDate() {
        return date;
    }

    @Override
    public String wifiRandomPwd() {
        return randomPwd;
    }

    @Override
    public String toString() {
        return "WifiUUIDAInfo{" +
                "uuid='" + uuid + '\'' +
                ", uuida=" + uuida +
                ", date='" + date + '\'' +
                ", serial='" + serial + '\'' +
                ", randomPwd='" + randomPwd + '\'' +
                '}';
    }
}
