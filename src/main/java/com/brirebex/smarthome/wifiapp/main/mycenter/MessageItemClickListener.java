/*
 * Click listener for one message row. It calls MessageActivity.onMessageClick with the message,
 * position and holder captured at creation, plus the clicked view.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.view.View;

import com.brirebex.smarthome.base.model.MessageModel;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

final class MessageItemClickListener implements View.OnClickListener {
    private final MessageActivity activity;
    private final MessageModel message;
    private final int position;
    private final ViewHolder holder;

    private MessageItemClickListener(MessageActivity messageActivity, MessageModel messageModel, int i, ViewHolder viewHolder) {
        this.activity = messageActivity;
        this.message = messageModel;
        // The position is fixed at creation, so if rows are inserted or removed later the listener
        // still reports the old index.
        this.position = i;
        this.holder = viewHolder;
    }

    public static View.OnClickListener create(MessageActivity messageActivity, MessageModel messageModel, int i, ViewHolder viewHolder) {
        return new MessageItemClickListener(messageActivity, messageModel, i, viewHolder);
    }

    @Override
    public void onClick(View view) {
        this.activity.onMessageClick(this.message, this.position, this.holder, view);
    }
}
