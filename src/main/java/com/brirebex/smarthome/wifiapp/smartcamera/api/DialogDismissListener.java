/*
 * Forwards the open-service dialog's dismissal to PlaybackController.onDialogDismiss, whether the
 * dialog closes by a button or by cancel; that call stops a running countdown.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
    private final PlaybackController controller;

    private DialogDismissListener(PlaybackController controller){

        this.controller = controller;
    }

    public static DialogInterface.OnDismissListener create(PlaybackController controller) {
        return new DialogDismissListener(controller);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        controller.onDialogDismiss(dialogInterface);
    }
}
