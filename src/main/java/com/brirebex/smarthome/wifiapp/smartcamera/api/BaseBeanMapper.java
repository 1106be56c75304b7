/*
 * Stateless `Func1` mapping each `YsBaseBean` to the value returned by the static
 * `DeviceCacheManager.saveAccessToken`, served through one shared instance.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import com.brirebex.smarthome.yslibrary.bean.YsBaseBean;

import rx.functions.Func1;

/**
 * Func1<YsBaseBean, Object>
 */
final class BaseBeanMapper implements Func1 {

    private static final BaseBeanMapper INSTANCE = new BaseBeanMapper();

    private BaseBeanMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object input) {
        // The raw `Func1` hands over an `Object`, so the cast fails on any other type.
        return DeviceCacheManager.saveAccessToken((YsBaseBean) input);
    }
}
