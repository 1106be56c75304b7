/*
 * Turns a dialog button press into a call to MessageActivity.onMessageDialogClick. It supplies the
 * flag and message fixed at creation, plus the dialog and the button index that the platform
 * passes in.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.content.DialogInterface;

import com.brirebex.smarthome.base.model.MessageModel;

final class MessageDialogClickListener implements DialogInterface.OnClickListener {
    private final MessageActivity activity;
    private final boolean flag;
    private final MessageModel message;

    private MessageDialogClickListener(MessageActivity messageActivity, boolean flag, MessageModel messageModel) {
        this.activity = messageActivity;
        this.flag = flag;
        this.message = messageModel;
    }

    public static DialogInterface.OnClickListener create(MessageActivity messageActivity, boolean flag, MessageModel messageModel) {
        return new MessageDialogClickListener(messageActivity, flag, messageModel);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The button index is passed through unchanged, so the activity decides which button was
        // pressed.
        this.activity.onMessageDialogClick(this.flag, this.message, dialogInterface, i);
    }
}
