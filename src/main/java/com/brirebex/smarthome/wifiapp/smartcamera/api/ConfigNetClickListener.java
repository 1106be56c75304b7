/*
 * Relays the positive button of the dialog built in CameraBinder.showAlreadyConnectedDialog to
 * onConfigNetClick, passing the serial captured at creation along with the dialog and button
 * index.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import android.content.DialogInterface;

final class ConfigNetClickListener implements DialogInterface.OnClickListener {
    private final CameraBinder owner;
    private final String serial;

    private ConfigNetClickListener(CameraBinder owner, String serial) {
        this.owner = owner;
        this.serial = serial;
    }

    public static DialogInterface.OnClickListener create(CameraBinder owner, String serial) {
        return new ConfigNetClickListener(owner, serial);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.onConfigNetClick(serial, dialogInterface, i);
    }
}
