/*
 * Cuts a 16-character IEEE from indices 8 to 23 of the uuid and returns it from zigbeeIEEE.
 */
package com.brirebex.smarthome.device.uuida.info;

import android.text.TextUtils;

public class ZigbeeUUIDAInfo extends BaseUUIDAInfo {

    public String IEEE;

    public ZigbeeUUIDAInfo(String uuid) {
        super(uuid);
        IEEE = getIEEE(uuid);
    }

    public static String getIEEE(String uuid) {
        // 24 characters are required, and anything past index 23 is ignored: a 30-character uuid
        // still gives 16 characters, while a 23-character uuid gives null.
        if (!TextUtils.isEmpty(uuid) && uuid.length() >= 24) {
            return uuid.substring(8, 24);
        }
        return null;
    }

    @Override
    public String toString() {
        return "ZigbeeUUIDAInfo{" +
                "uuid='" + uuid + '\'' +
                ", uuida=" + uuida +
                ", IEEE='" + IEEE + '\'' +
                '}';
    }

    @Override
    public String zigbeeIEEE() {
        return IEEE;
    }
}
