/*
 * Parses a camera uuid by keeping everything after its first eight characters as snid, which
 * cameraSnid then returns in place of the base class's null.
 */
package com.brirebex.smarthome.device.uuida.info;

import android.text.TextUtils;

/**
 * SnDA：
 * uuid前8位之后为Sn，长度不固定。
 */

public class CameraUUIDAInfo extends BaseUUIDAInfo {

    public String snid;

    public CameraUUIDAInfo(String uuid) {
        super(uuid);
        snid = getSnid(uuid);
    }

    public static String getSnid(String uuid) {
        // Length 9 is the minimum that leaves at least one character after the 8-character prefix:
        // "ABCDEFGH1234" yields "1234", while a null, empty or 8-character uuid yields null.
        if (!TextUtils.isEmpty(uuid) && uuid.length() >= 9) {
            return uuid.substring(8, uuid.length());
        }
        return null;
    }

    @Override
    public String cameraSnid() {
        return snid;
    }

    @Override
    public String toString() {
        return "CameraUUIDAInfo{" +
                "uuid='" + uuid + '\'' +
                ", uuida=" + uuida +
                ", snid='" + snid + '\'' +
                '}';
    }
}
