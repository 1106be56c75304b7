/*
 * Dialog button listener bound to one DeviceActivity. A click forwards the dialog and the pressed
 * button's index to the activity's onDeleteConfirmed method.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.content.DialogInterface;

final class ActivityNegativeListener implements DialogInterface.OnClickListener {

    private final DeviceActivity activity;

    private ActivityNegativeListener(DeviceActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(DeviceActivity activity) {
        return new ActivityNegativeListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onDeleteConfirmed(dialog, which);
    }
}
