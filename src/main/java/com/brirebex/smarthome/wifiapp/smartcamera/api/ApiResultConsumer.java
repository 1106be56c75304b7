/*
 * Stateless RxJava 1 `Action1` that casts each emitted item to `ApiResult` and passes it to the
 * static `DeviceCacheManager.showAddPresetResult`.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import com.brirebex.smarthome.wifiapp.smartcamera.model.ApiResult;

import rx.functions.Action1;

/**
 * Action1<ApiResult>
 */
final class ApiResultConsumer implements Action1 {

    /**
     * Created eagerly at class load, and the private constructor keeps it the only instance.
     */
    private static final ApiResultConsumer INSTANCE = new ApiResultConsumer();

    private ApiResultConsumer() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // The interface is implemented raw, so the argument arrives as `Object`, and any item that
        // is not an `ApiResult` throws `ClassCastException`.
        DeviceCacheManager.showAddPresetResult((ApiResult) o);
    }
}
