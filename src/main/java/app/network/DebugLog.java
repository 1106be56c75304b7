/*
 * Writes debug-level messages through Android's Log, but only while the static debug switch is on.
 */
package app.network;

import android.util.Log;

public final class DebugLog {
    private static boolean debugEnabled = true;

    public static void log(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, msg);
        }
    }
}
