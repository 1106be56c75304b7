/*
 * Singleton subscriber for WebSocketConnection's connectionState. Through LoggingOperators and the
 * shared webSocket logger, it logs whether each received state is null.
 */
package com.brirebex.smarthome.api.ws.connection;

import com.a.a.a.b.a.b_2;
import com.brirebex.smarthome.api.ws.operators.LoggingOperators;

import rx.functions.Action1;

final class ConnectedLogger implements Action1 {

    private static final ConnectedLogger INSTANCE = new ConnectedLogger();

    private ConnectedLogger() {
    }

    public static Action1 instance() {
        return INSTANCE;
    }

    public final void call(Object rxObjectEventConn) {
        // The logged value is the text true or false; the StringBuilder size is only a capacity
        // hint.
        String isNull = String.valueOf(String.valueOf(((b_2) rxObjectEventConn) == null));
        LoggingOperators.logEach(WebSocketConnection.LOGGER, (new StringBuilder(57 + isNull.length())).append("ConnectedAndRegistered## rxObjectEventConn=").append(isNull).toString());
    }
}
