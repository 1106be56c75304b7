/*
 * Shared stateless Action1 that prints the stack trace of each value it gets. A value that is not
 * a Throwable throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;


import rx.functions.Action1;

final class ErrorLogAction5 implements Action1 {
    private static final ErrorLogAction5 INSTANCE = new ErrorLogAction5();

    private ErrorLogAction5() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
