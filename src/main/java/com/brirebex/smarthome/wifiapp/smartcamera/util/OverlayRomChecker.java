package com.brirebex.smarthome.wifiapp.smartcamera.util;

import android.content.Context;
import android.os.Build;

/**
 * ROMs on which drawing over other apps (the camera's floating window) needs the user's grant,
 * which AlertWindow then checks with the app-ops service.
 */
public class OverlayRomChecker {

    /** MIUI keeps the floating-window grant off by default. */
    public static boolean isRestrictedRom() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Flyme and EMUI manage the grant in their own security apps. */
    public static boolean isRestrictedVendorRom() {
        return "Meizu".equalsIgnoreCase(Build.MANUFACTURER) || "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** From Android 6 on, every ROM asks the user for the grant. */
    public static boolean isRestrictedRom(Context context) {
        return context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
