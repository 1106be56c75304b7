/*
 * One-argument RxJava callback that pairs each text value with a stored two-argument callback. It
 * hands both to owner.invokeRename and leaves what happens next to the owner.
 */
package com.brirebex.smarthome.wifiapp.device;

import rx.functions.Action1;
import rx.functions.Action2;

final class TextInputAction implements Action1<CharSequence> {

    private final DeviceOperations owner;

    private final Action2 callback;

    private TextInputAction(DeviceOperations owner, Action2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public static Action1 create(DeviceOperations owner, Action2 callback) {
        return new TextInputAction(owner, callback);
    }

    @Override
    public void call(CharSequence charSequence) {
        owner.invokeRename(callback, charSequence);
    }
}
