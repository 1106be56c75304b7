// Stand-in for the iFlytek speech SDK (com.iflytek.cloud; no registry serves it and its speech
// cloud is not rebuilt). Keeps the parameters it is given; with no speech
// engine, startUnderstanding answers ERROR_NO_ENGINE and never listens.
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechUnderstander {
    /** The code every start answers here: no speech engine on this machine. */
    public static final int ERROR_NO_ENGINE = -1;

    private final Map<String, String> params = new HashMap<>();

    public static SpeechUnderstander createUnderstander(Context context, InitListener listener) {
        return new SpeechUnderstander();
    }

    public boolean setParameter(String key, String value) {
        if (value == null) params.remove(key); else params.put(key, value);
        return true;
    }

    public boolean isUnderstanding() {
        return false;
    }

    public int startUnderstanding(SpeechUnderstanderListener listener) {
        return ERROR_NO_ENGINE;
    }

    public void stopUnderstanding() {
    }

    public void cancel() {
    }

    public boolean destroy() {
        return true;
    }
}
