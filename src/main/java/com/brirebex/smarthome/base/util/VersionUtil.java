/*
 * Both getters share one lookup of the app's own PackageInfo with flags 0. A failed lookup gives
 * null, which each getter turns into its own fallback.
 */
package com.brirebex.smarthome.base.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's own version name and code, from the package manager; "" and 0 when it cannot say.
 */
public class VersionUtil {

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // versionName can be null even when the package is found, so both cases map to "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // NameNotFoundException is the checked exception getPackageInfo declares; it becomes
            // null here.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
