package app.json;

import android.content.Context;

import com.brirebex.smarthome.base.util.PrefsUtils;

/**
 * Settings kept in the app's shared preferences; the type of a value follows its default.
 */
public class PreferenceUtils {

    public static void put(Context context, String key, Object value) {
        PrefsUtils.putValue(context, key, value);
    }

    public static void putInt(Context context, String key, int value) {
        put(context, key, value);
    }

    public static void putString(Context context, String key, String value) {
        put(context, key, value);
    }

    /**
     * Saves a value to read back later with getRestoreValue (e.g. a Wi-Fi password under its SSID).
     */
    public static void setSaveValue(Context context, String key, String value) {
        put(context, key, value);
    }

    public static void remove(Context context, String key) {
        context.getSharedPreferences("share_data", Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    /**
     * The stored value, or the default when the key was never set. A null default reads a string.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String key, T defaultValue) {
        if (defaultValue == null) {
            return (T) context.getSharedPreferences("share_data", Context.MODE_PRIVATE).getString(key, null);
        }
        return (T) PrefsUtils.getValue(context, key, defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return get(context, key, defaultValue);
    }

    /**
     * The value saved earlier under the key (e.g. a Wi-Fi password under its SSID).
     */
    public static String getRestoreValue(Context context, String key, String defaultValue) {
        return get(context, key, defaultValue);
    }
}
