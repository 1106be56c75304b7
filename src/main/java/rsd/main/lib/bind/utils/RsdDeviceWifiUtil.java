package rsd.main.lib.bind.utils;

import android.text.TextUtils;

import com.brirebex.smarthome.device.uuida.UUIDA;

/**
 * Tells a device's own hotspot from other networks in a Wi-Fi scan: the devices name their hotspot
 * after their model ("RSD-3618", the line after the type name's line break), the Ys cameras
 * "SoftAP_" plus their serial code.
 */
public class RsdDeviceWifiUtil {

    private static final String RSD_PREFIX = "RSD";
    private static final String YS_PREFIX = "SoftAP_";

    public static boolean isRsdDeviceWifiSSID(String ssid) {
        return ssid != null && ssid.toUpperCase().startsWith(RSD_PREFIX);
    }

    public static boolean isRsdDeviceWifiSSID(String ssid, UUIDA uuida) {
        if (ssid == null || uuida == null || TextUtils.isEmpty(uuida.typeName)) {
            return false;
        }
        int lineBreak = uuida.typeName.lastIndexOf('\n');
        if (lineBreak < 0) {
            return isRsdDeviceWifiSSID(ssid);
        }
        String model = uuida.typeName.substring(lineBreak + 1).trim().toUpperCase();
        return !model.isEmpty() && ssid.toUpperCase().startsWith(model);
    }

    public static boolean isYsDeviceWifiSSID(String ssid, String serialCode) {
        return ssid != null && !TextUtils.isEmpty(serialCode) && ssid.equals(YS_PREFIX + serialCode);
    }
}
