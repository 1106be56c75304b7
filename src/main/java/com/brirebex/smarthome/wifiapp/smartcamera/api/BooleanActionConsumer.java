/*
 * `Action1` that captures a completion action and a success callback. It passes both, with each
 * emitted `Boolean`, to the static `DeviceCacheManager.onBindResult`.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Action1<Boolean>
 */
final class BooleanActionConsumer implements Action1 {

    private final Action0 onComplete;
    private final Action1 onSuccess;

    private BooleanActionConsumer(Action0 onComplete, Action1 onSuccess) {
        this.onComplete = onComplete;
        this.onSuccess = onSuccess;
    }

    /**
     * Either action may be `null` here; nothing is checked before both are passed on.
     */
    public static Action1 of(Action0 onComplete, Action1 onSuccess) {
        return new BooleanActionConsumer(onComplete, onSuccess);
    }

    @Override
    public void call(Object o) {
        // Casting a `null` emission leaves it `null` rather than throwing; any unboxing happens
        // inside `onBindResult`.
        DeviceCacheManager.onBindResult(onComplete, onSuccess, (Boolean) o);
    }
}
