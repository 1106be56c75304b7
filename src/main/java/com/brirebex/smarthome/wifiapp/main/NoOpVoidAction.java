/*
 * Shared Action1 that ignores its argument, used to subscribe to a stream whose values are not
 * needed.
 */
package com.brirebex.smarthome.wifiapp.main;

import rx.functions.Action1;

final class NoOpVoidAction implements Action1 {

    private static final NoOpVoidAction instance = new NoOpVoidAction();

    private NoOpVoidAction() {
    }

    public static Action1 get() {
        return instance;
    }

    @Override
    public void call(Object ignored) {
        //no op
    }

}
