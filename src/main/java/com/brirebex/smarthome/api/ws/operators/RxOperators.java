/*
 * Static entry points that expose the package-private operator classes under generic signatures.
 * Each returns a shared singleton, except filterOfType.
 */
package com.brirebex.smarthome.api.ws.operators;

import com.a.a.a.b.a.a_2;

import rx.Observable;
import rx.functions.Func1;

/**
 * 响应rx的operator
 */
public class RxOperators {

    public static <T> Observable.Transformer<? super T, ? extends T> multicast() {
        return MulticastTransformer.getInstance();
    }

    /**
     * Builds a new ClassFilterTransformer per call, since each one holds its own class.
     */
    public static <T> Observable.Transformer<Object, T> filterOfType(final Class<T> clazz) {
        return ClassFilterTransformer.of(clazz);
    }

    public static Func1<Throwable, Object> errorMapper() {
        return ErrorMapper.getInstance();
    }

    public static Observable.Operator<Object, a_2> forwardingOperator() {
        return ForwardingOperator.getInstance();
    }
}
