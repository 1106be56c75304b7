/*
 * Per-error step of RetryingConnectionSource's retry handler. Each error maps to that source's
 * delayEachError timer, whose single tick makes retryWhen resubscribe after the stored interval.
 * The error is not inspected, so every failure waits the same time, 1 second as connect sets it.
 */
package com.brirebex.smarthome.api.ws.connection;

import java.util.concurrent.TimeUnit;

import rx.functions.Func1;

final class DelayAfterErrorFunc implements Func1 {

    private final RetryingConnectionSource source;
    private final long interval;
    private final TimeUnit unit;

    private DelayAfterErrorFunc(RetryingConnectionSource source, long interval, TimeUnit unit) {
        this.source = source;
        this.interval = interval;
        this.unit = unit;
    }

    public static Func1 create(RetryingConnectionSource source, long interval, TimeUnit unit) {
        return new DelayAfterErrorFunc(source, interval, unit);
    }

    public final Object call(Object error) {
        return source.delayEachError(interval, unit, (Throwable) error);
    }
}
