/*
 * Cuts the uuid after its first eight characters into snid but overrides no getter. That value is
 * read through the public field or toString, while every IUUIDAInfo device query still returns
 * null.
 */
package com.brirebex.smarthome.device.uuida.info;

import android.text.TextUtils;

public class VelleDexUUIDAInfo extends BaseUUIDAInfo {

    public String snid;

    public VelleDexUUIDAInfo(String uuid) {
        super(uuid);
        snid = getBdyName(uuid);
    }

    public static String getBdyName(String uuid) {
        // A null or empty uuid, or one shorter than 9 characters, gives null; otherwise the result
        // is the same tail that the camera and Fenmeno parsers take.
        if (!TextUtils.isEmpty(uuid) && uuid.length() >= 9) {
            return uuid.substring(8, uuid.length());
        }
        return null;
    }

    @Override
    public String toString() {
        return "VelleDexUUIDAInfo{" +
                "uuid='" + uuid + '\'' +
                ", uuida=" + uuida +
                ", snid='" + snid + '\'' +
                '}';
    }
}
