/*
 * Wraps android.util.Log behind a static enabled flag that turns every log method on or off. It
 * also builds prefixed tags that stay within Android's 23-character tag limit.
 */
package app.json;

import android.text.TextUtils;
import android.util.Log;

public class Logger {
    private static final int RESERVED_CHARS = 5;
    public static boolean enabled = true;

    /**
     * Logs "NULL" in place of a null or empty message.
     */
    public static void logDebug(String tag, String message) {
        if (enabled) {
            String detail = TextUtils.isEmpty(message) ? "NULL" : message;
            Log.d(tag, detail);
        }
    }

    public static void logError(String tag, String message) {
        if (enabled) {
            Log.e(tag, message);
        }
    }

    public static void logException(String tag, String message, Throwable t) {
        if (enabled) {
            Log.e(tag, message, t);
        }
    }

    public static void logWarning(String tag, String message) {
        if (enabled) {
            Log.w(tag, message);
        }
    }

    /**
     * The five-character prefix matches RESERVED_CHARS. Names up to 18 characters are kept whole,
     * giving at most 23 characters. Longer names are cut to 17, so a 20-character name gives 5 +
     * 17 = 22.
     */
    public static String buildTag(String prefix) {
        if (prefix.length() > 23 - RESERVED_CHARS) {
            return "wifi_" + prefix.substring(0, 23 - RESERVED_CHARS - 1);
        } else {
            return "wifi_" + prefix;
        }
    }

    public static String tagOf(Class clz) {
        return buildTag(clz.getSimpleName());
    }
}
