package app.util;

import android.os.Build;

/**
 * What the phone's Android version supports.
 */
public class DeviceUtils {

    public static boolean isApiAtLeast(int version) {
        return Build.VERSION.SDK_INT >= version;
    }

    public static boolean isSdkAtLeast(int version) {
        return isApiAtLeast(version);
    }

    /**
     * A translucent status bar the content can draw under (Android 4.4 and later).
     */
    public static boolean isStatusBarSupported() {
        return isApiAtLeast(Build.VERSION_CODES.KITKAT);
    }

    public static boolean isAboveMarshmallow() {
        return isApiAtLeast(Build.VERSION_CODES.M);
    }

    /**
     * App-ops permission checks (Android 4.4 and later).
     */
    public static boolean isOpsSupported() {
        return isApiAtLeast(Build.VERSION_CODES.KITKAT);
    }
}
