/*
 * Raw-typed Observable.Transformer, shared as one instance, that passes the upstream Observable to
 * TimerDialog.untilExpired and returns what that builds. A non-Observable argument fails the cast
 * with ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import rx.Observable;

final class TimerObservableTransformer implements Observable.Transformer {
    private static final TimerObservableTransformer INSTANCE = new TimerObservableTransformer();

    private TimerObservableTransformer() {
    }

    public static Observable.Transformer getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object observable) {
        return TimerDialog.untilExpired((Observable) observable);
    }
}
