/*
 * Wraps an RxSharedPreferences built over one SharedPreferences file and hands out a RxPrefValue
 * per requested key, typed as string, integer or boolean.
 */
package preference;

import android.content.SharedPreferences;

import com.c.a.a.RxSharedPreferences;

/**
 * The settings of one SharedPreferences file, one {@link RxPrefValue} a key.
 */
public final class RxPreferences {
    private final RxSharedPreferences preferences;

    private RxPreferences(RxSharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static RxPreferences of(SharedPreferences preferences) {
        return new RxPreferences(RxSharedPreferences.of(preferences));
    }

    /**
     * Each call makes a new wrapper around the library's preference for the key; nothing is cached
     * in this class, so values are always read and written through it.
     */
    public RxPrefValue<String> getString(String key) {
        return new RxPrefValue<>(preferences.getString(key));
    }

    public RxPrefValue<String> getString(String key, String defaultValue) {
        return new RxPrefValue<>(preferences.getString(key, defaultValue));
    }

    /**
     * Returns the integer setting for the key.
     */
    public RxPrefValue<Integer> getPreference(String key) {
        return new RxPrefValue<>(preferences.getInteger(key));
    }

    public RxPrefValue<Boolean> getBoolean(String key, Boolean defaultValue) {
        return new RxPrefValue<>(preferences.getBoolean(key, defaultValue));
    }

    /**
     * Both stringPref overloads only forward to getString with the same arguments.
     */
    public RxPrefValue<String> stringPref(String key) {
        return getString(key);
    }

    public RxPrefValue<String> stringPref(String key, String defaultValue) {
        return getString(key, defaultValue);
    }
}
