package app.network;

import android.content.Context;
import android.os.Build;

import app.devices.DeviceModelUtil;

import com.brirebex.smarthome.base.util.VersionUtil;

/**
 * The facts of the app and the phone that the HTTP user agent carries.
 */
public final class NetworkInfo {

    private NetworkInfo() {
    }

    public static String getAppVersion(Context context) {
        return VersionUtil.getVersionName(context);
    }

    public static String getOsName() {
        return "Android";
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return DeviceModelUtil.getDeviceModel();
    }
}
