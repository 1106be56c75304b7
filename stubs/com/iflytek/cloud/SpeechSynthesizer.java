// Stand-in for the iFlytek speech SDK (com.iflytek.cloud; no registry serves it and its speech
// cloud is not rebuilt). Keeps the parameters it is given; with no speech
// engine, startSpeaking answers SpeechUnderstander.ERROR_NO_ENGINE and speaks nothing.
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private final Map<String, String> params = new HashMap<>();

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer();
    }

    public boolean setParameter(String key, String value) {
        if (value == null) params.remove(key); else params.put(key, value);
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        return SpeechUnderstander.ERROR_NO_ENGINE;
    }

    public void stopSpeaking() {
    }

    public boolean destroy() {
        return true;
    }
}
