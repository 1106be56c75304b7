/*
 * Opens the mode selection screen for the host fragment's device uuid, IR type and brand when any
 * item of the no-match dialog is tapped; the qualified super call binds the inner base listener to
 * that fragment.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch;

import android.content.DialogInterface;

import com.brirebex.smarthome.wifiapp.device.ircdevice.SelectModeActivity;

class BrandClickListener extends IrDevMatchBaseFragment.ItemsClickListener {
    final IrDevMatchBaseFragment fragment;

    BrandClickListener(IrDevMatchBaseFragment fragment, String[] strings) {
        fragment.super(strings);
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SelectModeActivity.start(
                this.fragment.getActivity(),
                IrDevMatchBaseFragment.getDeviceUuidInfo(this.fragment).deviceInfo.uuid(),
                this.fragment.irType,
                this.fragment.brandName,
                true);
    }
}
