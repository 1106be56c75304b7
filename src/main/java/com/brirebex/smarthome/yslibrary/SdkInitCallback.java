/*
 * Rx onNext action that holds an application and debug flag and reruns YsSdkInitializer.initSdk
 * with them when the emitted value is true; a false value does nothing.
 */
package com.brirebex.smarthome.yslibrary;

import android.app.Application;

import rx.functions.Action1;

final class SdkInitCallback implements Action1 {
    private final Application application;
    private final boolean debug;

    private SdkInitCallback(Application application, boolean debug) {
        this.application = application;
        this.debug = debug;
    }

    @Override
    public void call(Object o) {
        // The cast unboxes the emitted value, so a non-Boolean value throws ClassCastException and
        // a null throws NullPointerException.
        if ((boolean) o) {
            YsSdkInitializer.initSdk(application, debug);
        }
    }

    public static Action1 create(Application application, boolean deubg) {
        return new SdkInitCallback(application, deubg);
    }
}
