/*
 * Stateless shared callback that binds one ReplyListResponse.ReplySuggestItem into a
 * BaseViewHolder through the static NewSuggestionMsgActivity.bindItem. It expects a BaseViewHolder
 * rather than a ViewHolder.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import com.brirebex.smarthome.base.entity.http.ReplyListResponse;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;

import rx.functions.Action2;

final class NewSuggestionUpdateAction implements Action2 {
    private static final NewSuggestionUpdateAction INSTANCE = new NewSuggestionUpdateAction();

    private NewSuggestionUpdateAction() {
    }

    public static Action2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object holder, Object item) {
        NewSuggestionMsgActivity.bindItem((BaseViewHolder) holder, (ReplyListResponse.ReplySuggestItem) item);
    }
}
