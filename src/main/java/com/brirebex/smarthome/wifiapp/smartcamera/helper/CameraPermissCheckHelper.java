/*
 * Reads a camera's access permissions once, when constructed with a cameraSnid, from the cached
 * device info found by that id. isAccessEnable then answers from that snapshot. Sub type 1 allows
 * everything. Otherwise the accesspermission JSON is parsed into a map, and a key is enabled only
 * when its value is "1". The no-arg constructor leaves subType 0 and the map null, so every key is
 * denied.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.helper;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;

import app.json.CollectionUtils;
import json.JsonUtils;

public class CameraPermissCheckHelper {

    private String cameraSnid,deviceId;
    private int subType;

    private ArrayMap<String, String> cameraPermissionStateMap;


    public CameraPermissCheckHelper(String cameraSnid) {
        this.cameraSnid = cameraSnid;
        startGetState();
    }

    public CameraPermissCheckHelper() {
    }


    private void startGetState() {
        AppApplication appApplication = AppApplication.getInstance();

        // Any early return leaves subType 0 and the map null, which makes isAccessEnable deny
        // every key.
        if (appApplication == null || appApplication.getDeviceCache() == null) {
            return;
        }


        if (TextUtils.isEmpty(cameraSnid)) {
            return;
        }
        DeviceUUIDInfo deviceUUIDInfo = AppApplication.getInstance().getDeviceCache().getDeviceByMac(cameraSnid);
        if (null == deviceUUIDInfo) {
            return;
        }
        subType = deviceUUIDInfo.deviceInfo.mainSubType();
        deviceId = deviceUUIDInfo.deviceInfo.deviceId();
        // permissions are only read for sub type other than 1
        if (subType != 1) {
            String accesspermission = deviceUUIDInfo.deviceInfo.accesspermission();
            if (!TextUtils.isEmpty(accesspermission)) {
                cameraPermissionStateMap = JsonUtils.fromJson2(accesspermission, ArrayMap.class);
            }
        }
    }

    public boolean isAccessEnable(String key) {
        // sub type 1 is always allowed
        if (subType == 1) return true;
        if (CollectionUtils.isEmpty(cameraPermissionStateMap)) {
            return false;
        }
        boolean containsKey = cameraPermissionStateMap.containsKey(key);
        // For example, with {"talk":"1","play":"0"}, "talk" gives true, while "play" and any
        // absent key give false.
        return containsKey && TextUtils.equals(cameraPermissionStateMap.get(key), "1");
    }

}
