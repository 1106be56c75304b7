// Stand-in for the Ezviz (EZOpenSDK) camera SDK (com.videogo; no registry serves it; the Ezviz
// cloud and its cameras are not rebuilt). Logging through android.util.Log; debug and info
// lines only while DEBUG is set.
package com.videogo.util;

import android.util.Log;

public class LogUtil {
    public static boolean DEBUG = true;

    public static void d(String tag, String msg) {
        if (DEBUG) Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (DEBUG) Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void debugLog(String tag, String msg) {
        d(tag, msg);
    }

    public static void infoLog(String tag, String msg) {
        i(tag, msg);
    }
}
