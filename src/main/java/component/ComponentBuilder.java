package component;

import android.content.Context;

import speech.NativeSpeechInjector;

/**
 * Builds the speech component a voice screen needs before it listens: the app's speech injector
 * (login token, API, JSON parser) and the iFlytek utility, once, as home does at its start.
 */
public class ComponentBuilder {

    public static void build(Context context) {
        NativeSpeechInjector.initialize(context.getApplicationContext(), false);
    }
}
