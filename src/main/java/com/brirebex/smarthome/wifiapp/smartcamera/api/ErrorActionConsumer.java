/*
 * `Action1` for error streams that captures a completion action and an error callback. It passes
 * both, with the cast `Throwable`, to the static `DeviceCacheManager.onBindError`.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Action1<Throwable>
 */
final class ErrorActionConsumer implements Action1 {

    private final Action0 onComplete;
    private final Action1 onError;

    private ErrorActionConsumer(Action0 onComplete, Action1 onError) {
        this.onComplete = onComplete;
        this.onError = onError;
    }

    /**
     * Takes the same `Action0` and `Action1` pair as `BooleanActionConsumer`, but for the error
     * path.
     */
    public static Action1 of(Action0 onComplete, Action1 onError) {
        return new ErrorActionConsumer(onComplete, onError);
    }

    @Override
    public void call(Object o) {
        // A non-`Throwable` argument throws `ClassCastException` before `onBindError` is reached.
        DeviceCacheManager.onBindError(onComplete, onError, (Throwable) o);
    }
}
