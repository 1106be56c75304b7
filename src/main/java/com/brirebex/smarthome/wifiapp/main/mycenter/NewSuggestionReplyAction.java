/*
 * Passes each ReplyListResponse it receives to showReplies on the NewSuggestionMsgActivity
 * captured by create. Any other object type fails the cast with ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import com.brirebex.smarthome.base.entity.http.ReplyListResponse;

import rx.functions.Action1;

final class NewSuggestionReplyAction implements Action1 {
    private final NewSuggestionMsgActivity activity;

    private NewSuggestionReplyAction(NewSuggestionMsgActivity newSuggestionMsgActivity) {
        this.activity = newSuggestionMsgActivity;
    }

    public static Action1 create(NewSuggestionMsgActivity newSuggestionMsgActivity) {
        return new NewSuggestionReplyAction(newSuggestionMsgActivity);
    }

    @Override
    public void call(Object obj) {
        this.activity.showReplies((ReplyListResponse) obj);
    }
}
