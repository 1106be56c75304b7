/*
 * Sends each Throwable it receives to handleCommitError on the SuggestionFragment bound by create,
 * casting first.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import rx.functions.Action1;

final class SuggestionErrorAction implements Action1 {
    private final SuggestionFragment fragment;

    private SuggestionErrorAction(SuggestionFragment suggestionFragment) {
        this.fragment = suggestionFragment;
    }

    public static Action1 create(SuggestionFragment suggestionFragment) {
        return new SuggestionErrorAction(suggestionFragment);
    }

    @Override
    public void call(Object obj) {
        this.fragment.handleCommitError((Throwable) obj);
    }
}
