/*
 * Adapts a dialog button click to SetWifiPasswordActivity.onDialogCancel, which dismisses the
 * dialog and finishes the activity. The static create factory is the only way to build one.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.addcamera;

import android.content.DialogInterface;


final class CancelClickListener implements DialogInterface.OnClickListener {
    private final SetWifiPasswordActivity activity;

    private CancelClickListener(SetWifiPasswordActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(SetWifiPasswordActivity activity) {
        return new CancelClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onDialogCancel(dialog, which);
    }
}
