/*
 * Relays the negative button of the already-connected dialog to CameraBinder.onQrBindClick with
 * the serial captured at creation, so declining network configuration still binds the camera
 * through the QR-code route.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import android.content.DialogInterface;

final class QrBindClickListener implements DialogInterface.OnClickListener {
    private final CameraBinder owner;
    private final String serialCode;

    private QrBindClickListener(CameraBinder owner, String serialCode) {
        this.owner = owner;
        this.serialCode = serialCode;
    }

    public static DialogInterface.OnClickListener create(CameraBinder owner, String serialCode) {
        return new QrBindClickListener(owner, serialCode);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.onQrBindClick(serialCode, dialogInterface, i);
    }
}
