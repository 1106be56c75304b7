/*
 * Shared stateless Action1 that prints the stack trace of each value it gets. A value that is not
 * a Throwable throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;


import rx.functions.Action1;

final class ErrorLogAction1 implements Action1 {
    private static final ErrorLogAction1 INSTANCE = new ErrorLogAction1();

    private ErrorLogAction1() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
