package com.brirebex.smarthome.api.ws.operators;

import rx.Observable;
import rx.internal.operators.OperatorMulticast;

/**
 * A Transformer which converts cold-observable to the hot, reference counted one with
 * a behavior subject as intermediate.
 */
final class MulticastTransformer implements Observable.Transformer {
    private static final MulticastTransformer INSTANCE = new MulticastTransformer();

    private MulticastTransformer() {
    }

    public static Observable.Transformer getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object upstream) {
        // refCount connects on the first subscriber and disconnects when the last one
        // unsubscribes; the behavior subject hands each newcomer the latest item.
        return new OperatorMulticast((Observable) upstream, BehaviorSubjectFactory.getInstance())
                .refCount();
    }
}
