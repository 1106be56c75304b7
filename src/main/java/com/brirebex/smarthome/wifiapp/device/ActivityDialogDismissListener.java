/*
 * Stateless dialog button listener shared as a single instance. Each click is passed, with its
 * dialog and button index, to the static DeviceActivity.onDialogDismissed.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.content.DialogInterface;

final class ActivityDialogDismissListener implements DialogInterface.OnClickListener {

    private static final ActivityDialogDismissListener INSTANCE = new ActivityDialogDismissListener();

    private ActivityDialogDismissListener() {
        super();
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        DeviceActivity.onDialogDismissed(dialogInterface, i);
    }
}
