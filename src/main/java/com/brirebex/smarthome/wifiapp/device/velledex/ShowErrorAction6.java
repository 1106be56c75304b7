/*
 * Singleton Action1 over Throwable. The private constructor makes instance the only source, and it
 * always returns INSTANCE.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import rx.functions.Action1;

final class ShowErrorAction6 implements Action1<Throwable> {

    private static final ShowErrorAction6 INSTANCE = new ShowErrorAction6();

    private ShowErrorAction6() {
    }

    public static Action1<Throwable> instance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        // The error is ignored.
    }
}
