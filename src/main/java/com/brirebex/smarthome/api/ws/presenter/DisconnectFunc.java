/*
 * Singleton mapper that turns any item into false; WebSocketPresenter uses it for
 * disconnectSubject, whose values request closing the connection.
 */
package com.brirebex.smarthome.api.ws.presenter;

import rx.functions.Func1;

final class DisconnectFunc implements Func1 {

    private static final DisconnectFunc INSTANCE = new DisconnectFunc();

    private DisconnectFunc() {
    }

    public static Func1 instance() {
        return INSTANCE;
    }

    public final Object call(Object anything) {
        return Boolean.valueOf(false);
    }
}
