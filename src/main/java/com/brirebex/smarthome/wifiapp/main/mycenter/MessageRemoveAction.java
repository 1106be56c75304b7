/*
 * Runnable that calls the static MessageActivity.removeMessage with the holder and message
 * captured by create, so the removal can be handed to anything that runs a Runnable.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import com.brirebex.smarthome.base.model.MessageModel;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

final class MessageRemoveAction implements Runnable {
    private final ViewHolder holder;
    private final MessageModel message;

    private MessageRemoveAction(ViewHolder viewHolder, MessageModel messageModel) {
        this.holder = viewHolder;
        this.message = messageModel;
    }

    public static Runnable create(ViewHolder viewHolder, MessageModel messageModel) {
        return new MessageRemoveAction(viewHolder, messageModel);
    }

    @Override
    public void run() {
        MessageActivity.removeMessage(this.holder, this.message);
    }
}
