/*
 * Two-argument RxJava callback that binds one message into a list row by forwarding to
 * MessageActivity.bindMessage. The arguments must be a ViewHolder and a MessageModel, in that
 * order.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import com.brirebex.smarthome.base.model.MessageModel;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class MessageItemAction implements Action2 {
    private final MessageActivity activity;

    private MessageItemAction(MessageActivity messageActivity) {
        this.activity = messageActivity;
    }

    public static Action2 create(MessageActivity messageActivity) {
        return new MessageItemAction(messageActivity);
    }

    @Override
    public void call(Object holder, Object message) {
        this.activity.bindMessage((ViewHolder) holder, (MessageModel) message);
    }
}
