/*
 * Singleton predicate that casts the item to e and is true only when e.b() is a
 * ControlReturnMessage, so the following map can take that payload.
 */
package com.brirebex.smarthome.api.ws.presenter;

import com.a.a.a.b.a.e;
import com.brirebex.smarthome.api.ws.model.message.ControlReturnMessage;

import rx.functions.Func1;

final class ControlReturnFilter implements Func1 {

    private static final ControlReturnFilter INSTANCE = new ControlReturnFilter();

    private ControlReturnFilter() {
    }

    public static Func1 instance() {
        return INSTANCE;
    }

    public final Object call(Object dataMessage) {
        return ((e) dataMessage).b() instanceof ControlReturnMessage;
    }
}
