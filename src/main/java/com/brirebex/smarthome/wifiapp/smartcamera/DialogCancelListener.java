/*
 * Dialog button listener that passes the clicked dialog and the button index straight to the
 * activity's onCancelConfirmed.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.content.DialogInterface;


final class DialogCancelListener implements DialogInterface.OnClickListener {
    private final BindCameraAndConfigNetActivity activity;

    private DialogCancelListener(BindCameraAndConfigNetActivity bindCameraAndConfigNetActivity) {
        this.activity = bindCameraAndConfigNetActivity;
    }

    public static DialogInterface.OnClickListener create(BindCameraAndConfigNetActivity bindCameraAndConfigNetActivity) {
        return new DialogCancelListener(bindCameraAndConfigNetActivity);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The button index i is forwarded exactly as Android supplies it, so onCancelConfirmed can
        // tell which button caused the click.
        this.activity.onCancelConfirmed(dialogInterface, i);
    }
}
