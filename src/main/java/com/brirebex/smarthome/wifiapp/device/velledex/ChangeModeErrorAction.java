/*
 * Supplies one shared error callback for the mode change, and its call discards whatever error it
 * is given.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import rx.functions.Action1;

final class ChangeModeErrorAction implements Action1 {
    private static final ChangeModeErrorAction INSTANCE = new ChangeModeErrorAction();

    private ChangeModeErrorAction() {
    }

    @Override
    public void call(Object error) {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }
}
