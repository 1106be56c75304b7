/*
 * Singleton mapper that returns e.b() unchanged; WebSocketPresenter applies it after
 * ControlReturnFilter has already checked the payload type.
 */
package com.brirebex.smarthome.api.ws.presenter;

import com.a.a.a.b.a.e;

import rx.functions.Func1;

final class ControlReturnPayload implements Func1 {

    private static final ControlReturnPayload INSTANCE = new ControlReturnPayload();

    private ControlReturnPayload() {
    }

    public static Func1 instance() {
        return INSTANCE;
    }

    public final Object call(Object dataMessage) {
        return ((e) dataMessage).b();
    }
}
