/*
 * Stateless `Func1` turning each `String` into whatever `DeviceCacheManager.parseBaseBean`
 * returns, reused through one shared instance.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import rx.functions.Func1;

/**
 * Func1<String, Object>
 */
final class StringMapper implements Func1 {

    private static final StringMapper INSTANCE = new StringMapper();

    private StringMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object input) {
        // A non-`String` item throws `ClassCastException` before parsing starts.
        return DeviceCacheManager.parseBaseBean((String) input);
    }
}
