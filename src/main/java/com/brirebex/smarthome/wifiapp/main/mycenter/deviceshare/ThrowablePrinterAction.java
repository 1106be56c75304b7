/*
 * Shared, stateless Rx error callback that prints the stack trace of each throwable it receives.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import rx.functions.Action1;

final class ThrowablePrinterAction implements Action1 {
    private static final ThrowablePrinterAction INSTANCE = new ThrowablePrinterAction();

    private ThrowablePrinterAction() {
    }

    public static Action1 get() {
        return INSTANCE;
    }

    /**
     * It holds no state, so the single instance can serve any number of subscriptions.
     */
    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
