package app.json;

import android.provider.Settings;

import com.brirebex.smarthome.base.AppContext;

/**
 * The phone's identity as the server knows it.
 */
public class DeviceUtils {

    /**
     * The phone's Android id, sent with log-in and registration.
     */
    public static String getMachineId() {
        return Settings.Secure.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceId() {
        return getMachineId();
    }
}
