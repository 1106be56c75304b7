/*
 * Singleton function giving true for a non-null value. It is used with map rather than filter,
 * turning the connection state into a Boolean.
 */
package com.brirebex.smarthome.api.ws.presenter;

import com.a.a.a.b.a.b_2;

import rx.functions.Func1;

final class NonNullFilter implements Func1 {

    private static final NonNullFilter INSTANCE = new NonNullFilter();

    private NonNullFilter() {
    }

    public static Func1 instance() {
        return INSTANCE;
    }

    public final Object call(Object rxObjectEventConn) {
        return ((b_2) rxObjectEventConn) != null;
    }
}
