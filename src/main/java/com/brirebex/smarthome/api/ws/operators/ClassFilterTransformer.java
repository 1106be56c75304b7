/*
 * Narrows a stream to one class. ClassFilter drops nulls and non-instances, and the identity map
 * then passes the remaining items on unchanged, only re-typing the stream for callers.
 */
package com.brirebex.smarthome.api.ws.operators;

import rx.Observable;

final class ClassFilterTransformer implements Observable.Transformer {
    private final Class clazz;

    private ClassFilterTransformer(Class clazz) {
        this.clazz = clazz;
    }

    public static Observable.Transformer of(Class clazz) {
        return new ClassFilterTransformer(clazz);
    }

    @Override
    public Object call(Object upstream) {
        return ((Observable)upstream)
                .filter(ClassFilter.of(clazz))
                .map(IdentityFunc.getInstance());
    }
}
