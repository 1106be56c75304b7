/*
 * Dialog button listener bound to one DeviceActivity. Each click passes the dialog and the button
 * index unchanged to that activity's onRetryDialog method.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.content.DialogInterface;

final class ActivityCancelListener implements DialogInterface.OnClickListener {

    private final DeviceActivity activity;

    private ActivityCancelListener(DeviceActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(DeviceActivity activity) {
        return new ActivityCancelListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        activity.onRetryDialog(dialog, i);
    }
}
