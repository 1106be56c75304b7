/*
 * Dialog click listener that hands the dialog and the pressed button index to the smartlink
 * activity's finishOnDialogOk, which keeps the handling logic in the activity.
 */
package com.brirebex.smarthome.wifiapp.thirdpartdevice.bind;

import android.content.DialogInterface;

final class FinishOnDialogOkListener implements DialogInterface.OnClickListener {
    private final BindDeviceWifiSmartlinkActivity activity;
    private FinishOnDialogOkListener(BindDeviceWifiSmartlinkActivity activity) {
        this.activity = activity;
    }
    
    public static DialogInterface.OnClickListener create(BindDeviceWifiSmartlinkActivity activity) {
        return new FinishOnDialogOkListener(activity);
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any button this listener is attached to ends up here with its index unchanged.
        activity.finishOnDialogOk(dialog, which);
    }
}
