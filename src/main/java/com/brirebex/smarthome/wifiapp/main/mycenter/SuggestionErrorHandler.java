/*
 * Single shared instance that forwards any Throwable to the static SuggestionFragment.handleError.
 * Unlike SuggestionErrorAction, it holds no fragment.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import rx.functions.Action1;

final class SuggestionErrorHandler implements Action1 {
    private static final SuggestionErrorHandler INSTANCE = new SuggestionErrorHandler();

    private SuggestionErrorHandler() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        SuggestionFragment.handleError((Throwable) obj);
    }
}
