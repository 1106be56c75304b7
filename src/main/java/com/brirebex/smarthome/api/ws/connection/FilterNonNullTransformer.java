/*
 * Singleton Transformer that drops null items using NonNullConnectionFilter. WebSocketConnection
 * applies it so the heartbeat sends pings only while a non-null state is held.
 */
package com.brirebex.smarthome.api.ws.connection;

import rx.Observable;

final class FilterNonNullTransformer implements Observable.Transformer {

    private static final FilterNonNullTransformer INSTANCE = new FilterNonNullTransformer();

    private FilterNonNullTransformer() {
    }

    public static Observable.Transformer instance() {
        return INSTANCE;
    }

    public final Object call(Object connectionStates) {
        return ((Observable) connectionStates).filter(NonNullConnectionFilter.instance());
    }
}
