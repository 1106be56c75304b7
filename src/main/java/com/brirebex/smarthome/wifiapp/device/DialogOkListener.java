/*
 * Dialog button listener holding a DeviceOperations. Each click calls the static
 * DeviceOperations.onCancelClick with that owner first, then the dialog and the button index.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.content.DialogInterface;

final class DialogOkListener implements DialogInterface.OnClickListener {

    private final DeviceOperations owner;

    private DialogOkListener(DeviceOperations owner) {
        this.owner = owner;
    }

    public static DialogInterface.OnClickListener create(DeviceOperations owner) {
        return new DialogOkListener(owner);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        DeviceOperations.onCancelClick(owner, dialogInterface, i);
    }
}
