/*
 * Takes everything after the first eight characters of the uuid as the Bdy name and exposes it
 * through fenmenoBdyName. Every other device query keeps the base class's null.
 */
package com.brirebex.smarthome.device.uuida.info;

import android.text.TextUtils;

/**
 * BdyDA：uuid前8位之后为猫眼的Bdy名称，长度不固定。
 */

public class FenmenoUUIDAInfo extends BaseUUIDAInfo {

    public String bdyName;

    public FenmenoUUIDAInfo(String uuid) {
        super(uuid);
        bdyName = getBdyName(uuid);
    }

    public static String getBdyName(String uuid) {
        // At least 9 characters are needed so the suffix is not empty; a shorter, empty or null
        // uuid gives null, so fenmenoBdyName can return null.
        if (!TextUtils.isEmpty(uuid) && uuid.length() >= 9) {
            return uuid.substring(8, uuid.length());
        }
        return null;
    }

    @Override
    public String fenmenoBdyName() {
        return bdyName;
    }

    @Override
    public String toString() {
        return "FenmenoUUIDAInfo{" +
                "uuid='" + uuid + '\'' +
                ", uuida=" + uuida +
                ", bdyName='" + bdyName + '\'' +
                '}';
    }
}
