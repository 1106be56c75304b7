/*
 * Captures the device id, the old name and the caller's callback when the rename dialog opens,
 * then passes them together with the entered text to renameVirtualDevice.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import rx.functions.Action1;

final class RenameAction implements Action1 {
    private final VirtualDeviceKeyPresenter target;
    private final String deviceId;
    private final String oldName;
    private final Action1 callback;

    private RenameAction(VirtualDeviceKeyPresenter target, String deviceId, String oldName, Action1 callback) {
        this.target = target;
        this.deviceId = deviceId;
        this.oldName = oldName;
        this.callback = callback;
    }

    public static Action1 create(VirtualDeviceKeyPresenter target, String deviceId, String oldName, Action1 callback) {
        return new RenameAction(target, deviceId, oldName, callback);
    }

    @Override
    public void call(Object p1) {
        // The captured values are fixed when the object is created, which is why showRenameDialog
        // builds a new instance each time it runs. The dialog value must be a CharSequence.
        target.renameVirtualDevice(deviceId, oldName, callback, (CharSequence) p1);
    }
}
