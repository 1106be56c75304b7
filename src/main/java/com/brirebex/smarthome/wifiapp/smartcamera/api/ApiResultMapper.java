/*
 * `Func1` that binds a `DeviceCacheManager` and three values (`type`, `name`, `code`) when built
 * by `of()`. For each `ApiResult` in the stream, it returns whatever
 * `manager.handlePresetAddResult` yields from those values and the result.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import com.brirebex.smarthome.wifiapp.smartcamera.model.ApiResult;

import rx.functions.Func1;

/**
 * Func1<ApiResult, Object>
 */
final class ApiResultMapper implements Func1 {

    /**
     * All four fields are final and fixed at creation, so repeated calls reuse the same arguments.
     */
    private final DeviceCacheManager manager;
    private final int type;
    private final String name;
    private final int code;

    private ApiResultMapper(DeviceCacheManager manager, int type, String name, int code) {
        this.manager = manager;
        this.type = type;
        this.name = name;
        this.code = code;
    }

    public static Func1 of(DeviceCacheManager manager, int type, String name, int code) {
        return new ApiResultMapper(manager, type, name, code);
    }

    @Override
    public Object call(Object input) {
        // Arguments go in the order `type`, `name`, `code`, then the cast input; an input that is
        // not an `ApiResult` throws `ClassCastException`.
        return manager.handlePresetAddResult(type, name, code, (ApiResult) input);
    }
}
