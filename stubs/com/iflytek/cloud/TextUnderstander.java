// Stand-in for the iFlytek speech SDK (com.iflytek.cloud; no registry serves it and its speech
// cloud is not rebuilt). With no semantic cloud, understandText answers every text as an unmatched
// result carrying the text (rc 4).
package com.iflytek.cloud;

import android.content.Context;

public class TextUnderstander {

    public static TextUnderstander createTextUnderstander(Context context, InitListener listener) {
        return new TextUnderstander();
    }

    public boolean isUnderstanding() {
        return false;
    }

    public int understandText(String text, TextUnderstanderListener listener) {
        listener.onResult(SpeechUnderstander.unmatched(text));
        return 0;
    }

    public void cancel() {
    }

    public boolean destroy() {
        return true;
    }
}
