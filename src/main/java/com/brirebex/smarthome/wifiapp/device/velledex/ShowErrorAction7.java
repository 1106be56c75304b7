/*
 * Stateless error action shared through instance, which always returns the single INSTANCE created
 * when the class loads.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import rx.functions.Action1;

final class ShowErrorAction7 implements Action1<Throwable> {

    private static final ShowErrorAction7 INSTANCE = new ShowErrorAction7();

    private ShowErrorAction7() {
    }

    public static Action1<Throwable> instance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        // The error is ignored.
    }
}
