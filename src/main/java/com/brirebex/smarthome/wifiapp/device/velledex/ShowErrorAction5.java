/*
 * Stateless Throwable handler for RxJava subscriptions. Every caller of instance receives the same
 * object stored in INSTANCE.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import rx.functions.Action1;

final class ShowErrorAction5 implements Action1<Throwable> {

    private static final ShowErrorAction5 INSTANCE = new ShowErrorAction5();

    private ShowErrorAction5() {
    }

    public static Action1<Throwable> instance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        // The error is ignored.
    }
}
