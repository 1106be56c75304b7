/*
 * Resubscribes to client.a() after each error, waiting a fixed delay timed on the injected
 * scheduler. connect wires retryWhen to RetryWhenFunc, which calls retryErrors, which maps each
 * error through DelayAfterErrorFunc back to delayEachError.
 */
package com.brirebex.smarthome.api.ws.connection;

import com.a.a.a.b.d_2;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Func1;

/**
 * 重连
 */

public class RetryingConnectionSource implements ConnectionSource {

    private final d_2 client;
    private final Scheduler scheduler;

    public RetryingConnectionSource(d_2 client, Scheduler scheduler) {
        this.client = client;
        this.scheduler = scheduler;
    }

    //出错后延迟重连
    private Func1<Observable<? extends Throwable>, Observable<?>> retryHandler(long interval, TimeUnit unit) {
        return RetryWhenFunc.create(this, interval, unit);
    }

    @Override
    public Observable<com.a.a.a.b.a.a_2> connect() {
        // There is no attempt limit: errors at 0 s and 1.5 s lead to resubscribes at about 1 s and
        // 2.5 s. A normal completion is passed on, not retried.
        return client.a()
                .retryWhen(retryHandler(1L, TimeUnit.SECONDS));//有错误时重连1秒开始
    }

    Observable delayEachError(long interval, TimeUnit unit, Throwable error) {
        return Observable.timer(interval, unit, scheduler);
    }

    Observable retryErrors(long interval, TimeUnit unit, Observable notifications) {
        return notifications.flatMap(DelayAfterErrorFunc.create(this, interval, unit));
    }

}
