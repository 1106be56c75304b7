/*
 * Stores the part of the uuid after its first eight characters as IEEE and returns it from
 * s433IEEE, leaving the other device queries null.
 */
package com.brirebex.smarthome.device.uuida.info;

import android.text.TextUtils;

public class S433UUIDAInfo extends BaseUUIDAInfo {

    public String IEEE;

    public S433UUIDAInfo(String uuid) {
        super(uuid);
        IEEE = getIEEE(uuid);
    }

    public static String getIEEE(String uuid) {
        // Unlike the Zigbee parser, which cuts exactly 16 characters, this keeps the whole tail,
        // so a 20-character uuid gives a 12-character IEEE.
        if (!TextUtils.isEmpty(uuid) && uuid.length() >= 9) {
            return uuid.substring(8, uuid.length());
        }
        return null;
    }

    @Override
    public String s433IEEE() {
        return IEEE;
    }

    @Override
    public String toString() {
        return "S433UUIDAInfo{" +
                "uuid='" + uuid + '\'' +
                ", uuida=" + uuida +
                ", IEEE='" + IEEE + '\'' +
                '}';
    }
}
