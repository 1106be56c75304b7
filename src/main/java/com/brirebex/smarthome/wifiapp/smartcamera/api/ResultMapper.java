/*
 * `Func1` carrying a `DeviceCacheManager`, a boolean `flag` and a `name`. Each `YsBaseBean` in the
 * stream is mapped to the value returned by `manager.refreshTokenIfExpired(flag, name, bean)`.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import com.brirebex.smarthome.yslibrary.bean.YsBaseBean;

import rx.functions.Func1;

/**
 * Func1<YsBaseBean, Object>
 */
final class ResultMapper implements Func1 {

    private final DeviceCacheManager manager;
    /**
     * Passed through unchanged; what it selects is decided inside `refreshTokenIfExpired`.
     */
    private final boolean flag;
    private final String name;

    private ResultMapper(DeviceCacheManager manager, boolean flag, String name) {
        this.manager = manager;
        this.flag = flag;
        this.name = name;
    }

    public static Func1 of(DeviceCacheManager manager, boolean flag, String name) {
        return new ResultMapper(manager, flag, name);
    }

    @Override
    public Object call(Object input) {
        // A non-`YsBaseBean` input throws `ClassCastException` before the manager is called.
        return manager.refreshTokenIfExpired(flag, name, (YsBaseBean) input);
    }
}
