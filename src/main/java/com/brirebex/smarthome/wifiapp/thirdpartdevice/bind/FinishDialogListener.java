/*
 * Dialog click listener that delegates every press, with its dialog and button index, to the
 * third-party bind activity's onExitClick.
 */
package com.brirebex.smarthome.wifiapp.thirdpartdevice.bind;

import android.content.DialogInterface;

final class FinishDialogListener implements DialogInterface.OnClickListener {
    private final DeviceBindThirdpartActivity activity;
    private FinishDialogListener(DeviceBindThirdpartActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(DeviceBindThirdpartActivity activity) {
        return new FinishDialogListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No decision is made here, and the activity interprets which.
        activity.onExitClick(dialog, which);
    }
}
