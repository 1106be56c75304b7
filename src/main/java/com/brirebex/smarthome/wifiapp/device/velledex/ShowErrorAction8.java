/*
 * Singleton Action1 for Throwable. instance returns the same INSTANCE every time, and call reads
 * nothing from its argument.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import rx.functions.Action1;

final class ShowErrorAction8 implements Action1<Throwable> {

    private static final ShowErrorAction8 INSTANCE = new ShowErrorAction8();

    private ShowErrorAction8() {
    }

    public static Action1<Throwable> instance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        // The error is ignored.
    }
}
