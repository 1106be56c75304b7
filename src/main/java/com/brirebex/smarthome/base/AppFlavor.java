/*
 * Reports whether the app is the wifi app; the check compares two identical constant strings, so
 * it returns true on every call.
 */
package com.brirebex.smarthome.base;

import android.text.TextUtils;

public final class AppFlavor {

    /**
     * 判断当前应用是否为 wifiapp
     *
     * @return
     */
    public static boolean isWifiApp() {
        return TextUtils.equals("com.brirebex.smarthome.wifiapp", "com.brirebex.smarthome.wifiapp");
    }
}
