/*
 * Returns the device model string that Android reports in Build.MODEL.
 */
package app.devices;

import android.os.Build;

/**
 * 获取设备型号
 */
public final class DeviceModelUtil {

    public static String getDeviceModel() {
        return Build.MODEL;
    }

}
