// Stand-in for the speech module's injection point (com.iflytek.feature; the module is not in the
// sources and no registry serves it): the app registers one SpeechInject that gives the module the
// server control call and the JSON parser.
package com.iflytek.feature;

public abstract class SpeechInject {
    private static SpeechInject instance;

    public static void init(SpeechInject inject) {
        instance = inject;
    }

    public static SpeechInject getInstance() {
        return instance;
    }

    public abstract void speechNativeControl(String text, Action1<String> onSuccess, Action2<String, String> onError, Action1<Throwable> onException);

    public abstract <T> T parseJson(String json, Class<T> clazz);
}
