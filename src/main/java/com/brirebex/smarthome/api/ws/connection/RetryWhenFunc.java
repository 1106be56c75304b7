/*
 * Notification handler that RetryingConnectionSource passes to retryWhen. It receives the stream
 * of errors and returns source.retryErrors, which turns each error into one delayed tick that
 * triggers a resubscription. The interval and unit are fixed when it is created.
 */
package com.brirebex.smarthome.api.ws.connection;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

final class RetryWhenFunc implements Func1 {

    private final RetryingConnectionSource source;
    private final long interval;
    private final TimeUnit unit;

    private RetryWhenFunc(RetryingConnectionSource source, long interval, TimeUnit unit) {
        this.source = source;
        this.interval = interval;
        this.unit = unit;
    }

    public static Func1 create(RetryingConnectionSource source, long interval, TimeUnit unit) {
        return new RetryWhenFunc(source, interval, unit);
    }

    public final Object call(Object notifications) {
        return source.retryErrors(interval, unit, (Observable) notifications);
    }
}
