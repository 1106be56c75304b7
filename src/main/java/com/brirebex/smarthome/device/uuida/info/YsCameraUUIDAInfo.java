/*
 * Stores the uuid's tail after its first eight characters as serialNum and reports it through
 * cameraSnid, the same query the camera parser answers. toString hands the whole object to
 * JsonUtil.toJson2 instead of building the text by hand.
 */
package com.brirebex.smarthome.device.uuida.info;

import android.text.TextUtils;

import app.json.JsonUtil;

public class YsCameraUUIDAInfo extends BaseUUIDAInfo {

    public String serialNum;

    public YsCameraUUIDAInfo(String uuid) {
        super(uuid);
        serialNum = getSerialNum(uuid);
    }

    public static String getSerialNum(String uuid) {
        // A null or empty uuid, or one of 8 characters or fewer, leaves serialNum null, and so
        // cameraSnid returns null.
        if (!TextUtils.isEmpty(uuid) && uuid.length() >= 9) {
            return uuid.substring(8, uuid.length());
        }
        return null;
    }

    @Override
    public String cameraSnid() {
        return serialNum;
    }

    @Override
    public String toString() {
        return JsonUtil.toJson2(this);
    }

}
