/*
 * Singleton mapper that turns any item into true; WebSocketPresenter uses it so each item pushed
 * to connectSubject requests a connection.
 */
package com.brirebex.smarthome.api.ws.presenter;

import rx.functions.Func1;

final class ConnectFunc implements Func1 {

    private static final ConnectFunc INSTANCE = new ConnectFunc();

    private ConnectFunc() {
    }

    public static Func1 instance() {
        return INSTANCE;
    }

    public final Object call(Object anything) {
        return Boolean.valueOf(true);
    }
}
