/*
 * Singleton operator that wraps each downstream subscriber. Completion and errors pass straight
 * through, while every item is cast to a_2 and given to handle, which emits nothing, so downstream
 * receives only terminal events.
 */
package com.brirebex.smarthome.api.ws.operators;

import com.a.a.a.b.a.a_2;

import rx.Observable;
import rx.Subscriber;

final class ForwardingOperator implements Observable.Operator {
    private static final ForwardingOperator INSTANCE = new ForwardingOperator();

    private ForwardingOperator() {
    }

    public static Observable.Operator getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        final Subscriber downstream = (Subscriber) o;
        // Handing downstream to the Subscriber constructor shares its subscription, so
        // unsubscribing downstream also unsubscribes this wrapper.
        return new Subscriber(downstream) {
            @Override
            public void onCompleted() {
                downstream.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                downstream.onError(e);
            }

            @Override
            public void onNext(Object o) {
                // An item of any other type throws ClassCastException at this cast.
                handle((a_2) o);
            }

            public void handle(a_2 message) {
                // Messages are consumed here and not passed downstream
            }
        };
    }
}
