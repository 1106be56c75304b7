/*
 * Dialog button listener bound to one DeviceActivity. A click forwards the dialog and the button
 * index to the activity's dismissDialog method.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.content.DialogInterface;

final class ActivityPositiveListener implements DialogInterface.OnClickListener {

    private final DeviceActivity activity;

    private ActivityPositiveListener(DeviceActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(DeviceActivity activity) {
        return new ActivityPositiveListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dismissDialog(dialog, which);
    }
}
