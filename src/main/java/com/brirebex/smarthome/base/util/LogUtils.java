/*
 * Wraps android.util.Log, adding a "wifi_" tag prefix, behind a global debugEnabled switch that
 * silences every method here when false.
 */
package com.brirebex.smarthome.base.util;

import android.text.TextUtils;

public class LogUtils {
    private static final int PREFIX_LENGTH = "wifi_".length();

    public static boolean debugEnabled = true;

    public static String getTag(Class clazz) {
        return buildTag(clazz.getSimpleName());
    }

    /**
     * Keeps tags within 23 characters. The prefix is 5, so a suffix over 18 is cut to its first
     * 17; a 20-character class name gives a 22-character tag.
     */
    public static String buildTag(String suffix) {
        if (suffix.length() > 23 - PREFIX_LENGTH) {
            return "wifi_" + suffix.substring(0, 23 - PREFIX_LENGTH - 1);
        }
        return "wifi_" + suffix;
    }

    public static void logDebug(String tag, String message) {
        if (debugEnabled) {
            // A null or empty message is logged as "NULL".
            if (TextUtils.isEmpty(message)) {
                message = "NULL";
            }
            android.util.Log.d(tag, message);
        }
    }

    public static void logError(String tag, String message, Throwable throwable) {
        if (debugEnabled) {
            android.util.Log.e(tag, message, throwable);
        }
    }

    public static void logWarning(String tag, String message) {
        if (debugEnabled) {
            android.util.Log.w(tag, message);
        }
    }

    public static void logErrorMessage(String tag, String message) {
        if (debugEnabled) {
            android.util.Log.e(tag, message);
        }
    }
}
