// Stand-in for the iFlytek speech SDK (com.iflytek.cloud; no registry serves it and its speech
// cloud is not rebuilt). Keeps the parameters it is given. No microphone or speech engine here: a
// start hears what was last handed to hear() (a test's words, as the user would say them) and,
// after the start has returned, answers it as an unmatched semantic result with that text; with
// nothing to hear it answers ERROR_NO_ENGINE and never listens.
package com.iflytek.cloud;

import com.google.gson.JsonObject;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechUnderstander {
    /** The code every start answers here: no speech engine on this machine. */
    public static final int ERROR_NO_ENGINE = -1;

    private final Map<String, String> params = new HashMap<>();
    private static String heard;

    /** What the next start hears. */
    public static void hear(String words) {
        heard = words;
    }

    /** The semantic result the stand-in gives for words: no understanding (rc 4), the words as text. */
    static UnderstanderResult unmatched(String words) {
        JsonObject result = new JsonObject();
        result.addProperty("rc", 4);
        result.addProperty("text", words);
        return new UnderstanderResult(result.toString());
    }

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
        String words = heard;
        if (words == null) return ERROR_NO_ENGINE;
        heard = null;
        // as the engine does: the start returns at once, the speech and its result come later
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onBeginOfSpeech();
            listener.onEndOfSpeech();
            listener.onResult(unmatched(words));
        });
        return 0;
    }

    public void stopUnderstanding() {
    }

    public void cancel() {
    }

    public boolean destroy() {
        return true;
    }
}
