/*
 * Taps a stream into a side observer. Each item goes to observer.onNext and not to the downstream
 * subscriber, so downstream never sees items.
 */
package com.brirebex.smarthome.api.ws.operators;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

public class ObserverOperator<T> implements Observable.Operator<T, T> {

    private final Observer<? super T> observer;

    public ObserverOperator(Observer<? super T> observer) {
        this.observer = observer;
    }

    @Override
    public Subscriber<? super T> call(final Subscriber<? super T> subscriber) {
        // Sharing subscriber's subscription means that unsubscribing downstream also stops this
        // tap.
        return new Subscriber<T>(subscriber) {

            // Terminal events are not passed to the observer
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(T t) {
                observer.onNext(t);
            }
        };
    }
}
