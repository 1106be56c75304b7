/*
 * Adapts the confirmation dialog's button click to SmartConfigActivity.onDialogConfirm, which
 * starts the smart connection and progress loop. The dialog and which arguments are forwarded but
 * not used there.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.addcamera;

import android.content.DialogInterface;


final class SmartConfigClickListener implements DialogInterface.OnClickListener {
    private final SmartConfigActivity activity;

    private SmartConfigClickListener(SmartConfigActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(SmartConfigActivity activity) {
        return new SmartConfigClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onDialogConfirm(dialog, which);
    }
}
