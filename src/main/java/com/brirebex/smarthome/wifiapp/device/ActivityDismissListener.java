/*
 * Stateless dialog button listener used through one shared instance. Each click goes to the static
 * DeviceActivity.onDismissed with the dialog and the button index.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.content.DialogInterface;

final class ActivityDismissListener implements DialogInterface.OnClickListener {

    private static final ActivityDismissListener INSTANCE = new ActivityDismissListener();

    private ActivityDismissListener() {
        super();
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        DeviceActivity.onDismissed(dialogInterface, i);
    }
}
