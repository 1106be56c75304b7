/*
 * Forwards the positive-button click of the "bound to another user" dialog to
 * AddDeviceActivity.onDialogDismiss, which closes the screen.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.add;

import android.content.DialogInterface;

final class AdminDialogClickListener implements DialogInterface.OnClickListener {

    private final AddDeviceActivity activity;

    private AdminDialogClickListener(AddDeviceActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(AddDeviceActivity activity) {
        return new AdminDialogClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onDialogDismiss(dialog, which);
    }
}
