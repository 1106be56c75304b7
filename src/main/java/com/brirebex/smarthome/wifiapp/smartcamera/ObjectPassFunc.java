/*
 * Stateless Func1 that maps each item through the activity's static mapTwoPartConfigStep. Since it
 * holds no state, create always returns the same shared instance.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;


import rx.functions.Func1;

final class ObjectPassFunc implements Func1 {
    private static final ObjectPassFunc instance = new ObjectPassFunc();

    private ObjectPassFunc() {
    }

    public static Func1 create() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return BindCameraAndConfigNetActivity.mapTwoPartConfigStep(obj);
    }
}
