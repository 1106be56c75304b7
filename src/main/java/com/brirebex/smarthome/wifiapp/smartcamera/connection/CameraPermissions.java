/*
 * Holds one camera's access permissions, read once at construction from the device manager's
 * record for the given uid. hasPermission grants every key to devices with subtype 1; for other
 * devices a key must map to the text "1" in the parsed JSON. The no-argument constructor leaves
 * subType at 0 and permissions null.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.connection;

import androidx.collection.ArrayMap;
import android.text.TextUtils;

import com.brirebex.smarthome.base.util.JsonUtils;
import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;

/**
 * 摄像头的权限配置
 */

public class CameraPermissions {

    private String deviceUid;//设备uid
    private String deviceId;//设备id
    private int subType;//设备二级分类
    private ArrayMap<String, String> permissions;//权限配置，值为"1"表示有权限

    public CameraPermissions() {
    }

    public CameraPermissions(String deviceUid) {
        this.deviceUid = deviceUid;
        loadDeviceInfo();
    }



    private void loadDeviceInfo() {
        AppApplication appApplication = AppApplication.getInstance();
        // If the application, the device manager or the uid is missing, subType stays 0, so
        // hasPermission falls through to the permission map.
        if (appApplication == null || appApplication.getDeviceManager() == null || TextUtils.isEmpty(deviceUid)) {
            return;
        }

        DeviceUUIDInfo deviceUUIDInfo = AppApplication.getInstance().getDeviceManager().getUUIDInfo(deviceUid);

        if (deviceUUIDInfo != null) {

            this.subType = deviceUUIDInfo.deviceInfo.mainSubType();
            this.deviceId = deviceUUIDInfo.deviceInfo.deviceId();

            //二级分类为1的设备没有权限配置，默认拥有所有权限
            if (this.subType == 1) return;

            String accesspermission = deviceUUIDInfo.deviceInfo.accesspermission();

            if (!TextUtils.isEmpty(accesspermission)) {
                // The JSON text is parsed into an ArrayMap, and only a value equal to the text "1"
                // grants a key.
                permissions = JsonUtils.fromJson(accesspermission, ArrayMap.class);
            }
        }



    }

    /**
     * 检测是否拥有此权限
     */
    public boolean hasPermission(String key) {
        //二级分类为1的设备没有权限配置，默认全部权限开放给用户使用
        if (subType == 1) return true;

        // For example, with {"x":"1","y":"0"} the key "x" is granted, while "y" and any absent key
        // are denied.
        return ListUtils.isEmpty(permissions) ? false : permissions.containsKey(key) && TextUtils.equals(permissions.get(key), "1");
    }




}
