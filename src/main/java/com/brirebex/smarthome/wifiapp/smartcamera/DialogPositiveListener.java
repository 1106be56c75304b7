/*
 * Dialog button listener that forwards the dialog and the button index to the activity's
 * onBindConfirmed.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.content.DialogInterface;


final class DialogPositiveListener implements DialogInterface.OnClickListener {
    private final BindCameraAndConfigNetActivity activity;

    private DialogPositiveListener(BindCameraAndConfigNetActivity bindCameraAndConfigNetActivity) {
        this.activity = bindCameraAndConfigNetActivity;
    }

    public static DialogInterface.OnClickListener create(BindCameraAndConfigNetActivity bindCameraAndConfigNetActivity) {
        return new DialogPositiveListener(bindCameraAndConfigNetActivity);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // DialogCancelListener routes the same two arguments to onCancelConfirmed, while this one
        // ends in onBindConfirmed. Which button it serves depends on where the activity registers
        // it.
        this.activity.onBindConfirmed(dialogInterface, i);
    }
}
