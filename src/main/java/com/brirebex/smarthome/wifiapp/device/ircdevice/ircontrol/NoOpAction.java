/*
 * An Rx onNext action that ignores every value; one shared instance serves wherever only
 * completion or errors matter.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

import rx.functions.Action1;

final class NoOpAction implements Action1 {
    private static final NoOpAction INSTANCE = new NoOpAction();

    private NoOpAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object object) {
        // emitted values are ignored
    }
}
