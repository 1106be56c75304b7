/*
 * Error callback with no state that prints the stack trace of each Throwable it receives. A
 * non-Throwable item fails at the cast, and create reuses a single instance.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;


import rx.functions.Action1;

final class ThrowableStackAction implements Action1 {
    private static final ThrowableStackAction instance = new ThrowableStackAction();

    private ThrowableStackAction() {
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
