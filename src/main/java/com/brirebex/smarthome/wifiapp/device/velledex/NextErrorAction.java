/*
 * Supplies one shared error callback for the next-track command, and its call discards every error
 * it receives.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import rx.functions.Action1;

final class NextErrorAction implements Action1 {
    private static final NextErrorAction INSTANCE = new NextErrorAction();

    private NextErrorAction() {
    }

    @Override
    public void call(Object error) {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }
}
