/*
 * Singleton Action1 for Throwable. instance returns the one object held in INSTANCE, so every
 * subscriber passing it shares it, and it keeps no state.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import rx.functions.Action1;

final class ShowErrorAction4 implements Action1<Throwable> {

    private static final ShowErrorAction4 INSTANCE = new ShowErrorAction4();

    private ShowErrorAction4() {
    }

    public static Action1<Throwable> instance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        // The error is ignored.
    }
}
