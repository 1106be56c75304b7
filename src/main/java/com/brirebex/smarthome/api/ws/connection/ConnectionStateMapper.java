/*
 * Adapts WebSocketConnection.toConnectionState to an Rx Func1 so the connection's constructor can
 * map each d_2 item through it. The cast to d_2 throws ClassCastException for any other type.
 */
package com.brirebex.smarthome.api.ws.connection;

import com.a.a.a.b.a.d_2;

import rx.functions.Func1;

final class ConnectionStateMapper implements Func1 {

    private final WebSocketConnection connection;

    private ConnectionStateMapper(WebSocketConnection connection) {
        this.connection = connection;
    }

    public static Func1 create(WebSocketConnection connection) {
        return new ConnectionStateMapper(connection);
    }

    public final Object call(Object connectionEvent) {
        return connection.toConnectionState((d_2) connectionEvent);
    }
}
