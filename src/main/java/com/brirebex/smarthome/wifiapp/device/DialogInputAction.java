/*
 * Two-argument RxJava callback that fixes a device name and id when it is created. For each dialog
 * and entered text it calls owner.renameWithInput, passing the name, id, dialog and text in that
 * order.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.content.DialogInterface;

import rx.functions.Action2;

final class DialogInputAction implements Action2<DialogInterface, CharSequence> {

    private final DeviceOperations owner;

    private final String deviceName;

    private final String deviceId;

    private DialogInputAction(DeviceOperations owner, String deviceName, String deviceId) {
        this.owner = owner;
        this.deviceName = deviceName;
        this.deviceId = deviceId;
    }

    public static Action2 create(DeviceOperations owner, String deviceName, String deviceId) {
        return new DialogInputAction(owner, deviceName, deviceId);
    }

    @Override
    public void call(DialogInterface dialogInterface, CharSequence o) {
        owner.renameWithInput(deviceName, deviceId, dialogInterface, o);
    }
}
