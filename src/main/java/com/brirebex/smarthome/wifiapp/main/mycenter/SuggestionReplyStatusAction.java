/*
 * Forwards a SuggestIsNewReplyResponse to handleNewReplyResult on the SuggestionFragment captured
 * by create. Any other type fails the cast.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import com.brirebex.smarthome.base.entity.http.SuggestIsNewReplyResponse;

import rx.functions.Action1;

final class SuggestionReplyStatusAction implements Action1 {
    private final SuggestionFragment fragment;

    private SuggestionReplyStatusAction(SuggestionFragment suggestionFragment) {
        this.fragment = suggestionFragment;
    }

    public static Action1 create(SuggestionFragment suggestionFragment) {
        return new SuggestionReplyStatusAction(suggestionFragment);
    }

    @Override
    public void call(Object obj) {
        this.fragment.handleNewReplyResult((SuggestIsNewReplyResponse) obj);
    }
}
