/*
 * Stateless dialog button listener that passes every click, with its button index, to the static
 * DeviceActivity.onDismissDialogClick. Because it holds no state, the single eagerly built
 * instance is shared through getInstance.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.content.DialogInterface;

final class DeviceDismissClickListener implements DialogInterface.OnClickListener {

    private static final DeviceDismissClickListener instance = new DeviceDismissClickListener();

    private DeviceDismissClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        DeviceActivity.onDismissDialogClick(dialogInterface, i);
    }
}
