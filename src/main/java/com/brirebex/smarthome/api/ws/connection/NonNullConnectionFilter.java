/*
 * Singleton predicate that is true for any non-null value. FilterNonNullTransformer uses it to
 * drop the null connection state.
 */
package com.brirebex.smarthome.api.ws.connection;

import com.a.a.a.b.a.b_2;

import rx.functions.Func1;

final class NonNullConnectionFilter implements Func1 {

    private static final NonNullConnectionFilter INSTANCE = new NonNullConnectionFilter();

    private NonNullConnectionFilter() {
    }

    public static Func1 instance() {
        return INSTANCE;
    }

    public final Object call(Object rxObjectEventConn) {
        return ((b_2) rxObjectEventConn) != null;
    }
}
