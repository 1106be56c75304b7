/*
 * `Action1` wrapping another `Action1`. Each emitted `Boolean` is forwarded, together with that
 * wrapped callback, to `DeviceCacheManager.notifyResult`.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import rx.functions.Action1;

/**
 * Action1<Boolean>
 */
final class BooleanConsumer implements Action1 {

    private final Action1 consumer;

    private BooleanConsumer(Action1 consumer) {
        this.consumer = consumer;
    }

    public static Action1 of(Action1 consumer) {
        return new BooleanConsumer(consumer);
    }

    @Override
    public void call(Object o) {
        // The wrapped callback is passed as is, so `notifyResult` decides whether and how it runs.
        DeviceCacheManager.notifyResult(consumer, (Boolean) o);
    }
}
