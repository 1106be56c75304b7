package app.json;

import android.os.Bundle;

/**
 * Collects a screen's start extras into a Bundle, one put per key.
 */
public class IntentExtrasBuilder {
    private final Bundle extras = new Bundle();

    public IntentExtrasBuilder put(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public IntentExtrasBuilder put(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Bundle build() {
        return extras;
    }
}
