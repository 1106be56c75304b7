/*
 * For each non-null state from the heartbeat, emits one PingMessage composed with com.a.a.a.a_2.a
 * built from that state. The resulting Observable is returned for flatMap to merge.
 */
package com.brirebex.smarthome.api.ws.connection;

import com.a.a.a.b.a.b_2;
import com.brirebex.smarthome.api.ws.model.message.PingMessage;

import rx.Observable;
import rx.functions.Func1;

final class PingSender implements Func1 {

    private static final PingSender INSTANCE = new PingSender();

    private PingSender() {
    }

    public static Func1 instance() {
        return INSTANCE;
    }

    public final Object call(Object connectionState) {
        return Observable.just(new PingMessage())
                .compose(com.a.a.a.a_2.a((b_2) connectionState));
    }
}
