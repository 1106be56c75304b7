/*
 * Supplies one shared error callback for the previous-track command, and its call discards every
 * error it receives.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import rx.functions.Action1;

final class PreviousErrorAction implements Action1 {
    private static final PreviousErrorAction INSTANCE = new PreviousErrorAction();

    private PreviousErrorAction() {
    }

    @Override
    public void call(Object error) {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }
}
