/*
 * Delivers a BaseResponse to handleCommitResult on the SuggestionFragment captured by create. The
 * matching handleCommitError is reached through SuggestionErrorAction.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import com.brirebex.smarthome.base.entity.http.BaseResponse;

import rx.functions.Action1;

final class SuggestionResponseAction implements Action1 {
    private final SuggestionFragment fragment;

    private SuggestionResponseAction(SuggestionFragment suggestionFragment) {
        this.fragment = suggestionFragment;
    }

    public static Action1 create(SuggestionFragment suggestionFragment) {
        return new SuggestionResponseAction(suggestionFragment);
    }

    @Override
    public void call(Object obj) {
        this.fragment.handleCommitResult((BaseResponse) obj);
    }
}
