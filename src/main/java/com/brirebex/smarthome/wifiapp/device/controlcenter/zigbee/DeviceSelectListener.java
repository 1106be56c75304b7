/*
 * Turns a dialog item click into a call to the fragment's onDeviceSelected, passing the dialog and
 * the chosen index unchanged; create builds a new listener on each call.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import android.content.DialogInterface;

final class DeviceSelectListener implements DialogInterface.OnClickListener {
    private final ControlCenterZigbeeFragment fragment;

    private DeviceSelectListener(ControlCenterZigbeeFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(ControlCenterZigbeeFragment fragment) {
        return new DeviceSelectListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.onDeviceSelected(dialog, which);
    }
}
