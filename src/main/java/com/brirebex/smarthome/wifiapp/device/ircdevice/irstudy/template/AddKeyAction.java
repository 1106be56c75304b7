/*
 * Carries a presenter and a key index so that the text entered in the add dialog reaches
 * addVirtualDevice through an Rx Action1 callback.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import rx.functions.Action1;

final class AddKeyAction implements Action1 {
    private final VirtualDeviceKeyPresenter target;
    private final int keyIndex;

    private AddKeyAction(VirtualDeviceKeyPresenter target, int keyIndex) {
        this.target = target;
        this.keyIndex = keyIndex;
    }

    public static Action1 create(VirtualDeviceKeyPresenter target, int keyIndex) {
        return new AddKeyAction(target, keyIndex);
    }

    @Override
    public void call(Object p1) {
        // The emitted value must be a CharSequence, or the cast throws ClassCastException.
        target.addVirtualDevice(keyIndex, (CharSequence) p1);
    }
}
