/*
 * Gates the probe on the token check: a true Boolean continues with the stored probe Observable,
 * and false becomes an error Observable carrying a BaseException, so downstream sees an ordinary
 * failure.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import com.videogo.exception.BaseException;

import rx.Observable;
import rx.functions.Func1;

final class ProbeResultFunc implements Func1 {
    private final Observable observable;

    private ProbeResultFunc(Observable observable) {
        this.observable = observable;
    }

    public static Func1 create(Observable observable) {
        return new ProbeResultFunc(observable);
    }

    @Override
    public Object call(Object o) {
        // A non-Boolean element fails the cast here.
        return ((Boolean) o).booleanValue() ? this.observable : Observable.error(new BaseException("internel error.", null));
    }
}
