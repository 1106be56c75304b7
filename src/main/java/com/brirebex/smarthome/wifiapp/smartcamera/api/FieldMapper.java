/*
 * Stateless `Func1` mapping each reflected `java.lang.reflect.Field` to whatever
 * `DeviceCacheManager.getParamName` returns for it, exposed through a single instance.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import java.lang.reflect.Field;

import rx.functions.Func1;

/**
 * Func1<Field, Object>
 */
final class FieldMapper implements Func1 {

    private static final FieldMapper INSTANCE = new FieldMapper();

    private FieldMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object input) {
        // Any input that is not a `Field` fails on this cast.
        return DeviceCacheManager.getParamName((Field) input);
    }
}
