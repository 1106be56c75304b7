/*
 * Turns a dialog button click into a call to the fragment's onConfirmAddDevice, passing the dialog
 * and the pressed button's index through unchanged.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import android.content.DialogInterface;

final class AddDeviceConfirmListener implements DialogInterface.OnClickListener {
    private final ControlCenterZigbeeFragment fragment;

    /**
     * Private, so instances come only from create, which builds a new one on each call.
     */
    private AddDeviceConfirmListener(ControlCenterZigbeeFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(ControlCenterZigbeeFragment fragment) {
        return new AddDeviceConfirmListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.onConfirmAddDevice(dialog, which);
    }
}
