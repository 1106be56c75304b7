/*
 * Shared stateless Action1 that prints the stack trace of each value it gets. A value that is not
 * a Throwable throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;


import rx.functions.Action1;

final class ErrorLogAction6 implements Action1 {
    private static final ErrorLogAction6 INSTANCE = new ErrorLogAction6();

    private ErrorLogAction6() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
