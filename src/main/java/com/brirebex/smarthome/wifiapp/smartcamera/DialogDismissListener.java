/*
 * Dismiss listener that hands the dismissed dialog to the activity's onWifiDialogDismissed.
 * Android fires OnDismissListener whenever the dialog is dismissed, whatever the cause, so this
 * path runs for any dismissal.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.content.DialogInterface;


final class DialogDismissListener implements DialogInterface.OnDismissListener {
    private final BindCameraAndConfigNetActivity activity;

    private DialogDismissListener(BindCameraAndConfigNetActivity bindCameraAndConfigNetActivity) {
        this.activity = bindCameraAndConfigNetActivity;
    }

    public static DialogInterface.OnDismissListener create(BindCameraAndConfigNetActivity bindCameraAndConfigNetActivity) {
        return new DialogDismissListener(bindCameraAndConfigNetActivity);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.activity.onWifiDialogDismissed(dialogInterface);
    }
}
