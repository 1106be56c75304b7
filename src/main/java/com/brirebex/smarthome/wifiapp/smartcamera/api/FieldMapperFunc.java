/*
 * Stateless Rx mapper shared as one instance: it casts each element to a reflected Field and
 * returns OblatixApiClient.paramNameOf for it.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import java.lang.reflect.Field;

import rx.functions.Func1;

final class FieldMapperFunc implements Func1 {
    private static final FieldMapperFunc INSTANCE = new FieldMapperFunc();

    private FieldMapperFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return OblatixApiClient.paramNameOf((Field) o);
    }
}
