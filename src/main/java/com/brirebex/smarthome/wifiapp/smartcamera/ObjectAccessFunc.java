/*
 * Stateless Func1 that maps each item through the activity's static mapTwoPartConfigResult. Every
 * create call returns one shared instance.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;


import rx.functions.Func1;

final class ObjectAccessFunc implements Func1 {
    private static final ObjectAccessFunc instance = new ObjectAccessFunc();

    private ObjectAccessFunc() {
    }

    public static Func1 create() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return BindCameraAndConfigNetActivity.mapTwoPartConfigResult(obj);
    }
}
