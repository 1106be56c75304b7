/*
 * Single shared callback that hands any received Throwable to the static
 * NewSuggestionMsgActivity.handleError. It holds no activity reference.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import rx.functions.Action1;

final class NewSuggestionErrorAction implements Action1 {
    private static final NewSuggestionErrorAction INSTANCE = new NewSuggestionErrorAction();

    private NewSuggestionErrorAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        NewSuggestionMsgActivity.handleError((Throwable) obj);
    }
}
