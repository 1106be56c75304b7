/*
 * View click listener bound to one DeviceActivity. Every click passes the clicked view to that
 * activity's onStateDialogClose method.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.view.View;

final class ActivityClickListener implements View.OnClickListener {

    private final DeviceActivity activity;

    private ActivityClickListener(DeviceActivity activity) {
        this.activity = activity;
    }


    public static View.OnClickListener create(DeviceActivity activity) {
        return new ActivityClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onStateDialogClose(view);
    }
}
