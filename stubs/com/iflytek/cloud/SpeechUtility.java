// Stand-in for the iFlytek speech SDK (com.iflytek.cloud; no registry serves it and its speech
// cloud is not rebuilt). The utility is created with the app id; no engine is loaded.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }
}
