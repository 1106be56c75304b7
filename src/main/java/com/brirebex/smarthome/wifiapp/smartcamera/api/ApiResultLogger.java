/*
 * Stateless `Action1` that casts each emitted item to `ApiResult` and forwards it to the static
 * `DeviceCacheManager.showCommitPresetResult`, reusing one instance.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import com.brirebex.smarthome.wifiapp.smartcamera.model.ApiResult;

import rx.functions.Action1;

/**
 * Action1<ApiResult>
 */
final class ApiResultLogger implements Action1 {

    private static final ApiResultLogger INSTANCE = new ApiResultLogger();

    private ApiResultLogger() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // The raw `Action1` signature gives an `Object`, so a non-`ApiResult` item fails here with
        // `ClassCastException`.
        DeviceCacheManager.showCommitPresetResult((ApiResult) o);
    }
}
