/*
 * Looks up a DeviceUUIDInfo in a shared static list by uuid, returning the first entry whose
 * device info reports an equal uuid, or null.
 */
package app.device;

import android.text.TextUtils;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import java.util.List;

public class DeviceInfoFinder {

    private static List<DeviceUUIDInfo> deviceInfoList;

    public static DeviceUUIDInfo findByUuid(String uuid) {
        // An empty or null uuid, a null list or an empty list all return null without scanning.
        if (!TextUtils.isEmpty(uuid) && deviceInfoList != null && !deviceInfoList.isEmpty()) {
            for (DeviceUUIDInfo deviceUUIDInfo : deviceInfoList) {
                if (TextUtils.equals(uuid, deviceUUIDInfo.deviceInfo.uuid())) {
                    return deviceUUIDInfo;
                }
            }
        }
        return null;
    }
}
