/*
 * Supplies an OkHttpClient to a dependency-injection graph. Each get call asks a
 * WebSocketClientFactory for a new client and rejects a null result with NullPointerException.
 */
package com.brirebex.smarthome.api.ws;

import dagger.internal.Factory;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory {
    private final WebSocketClientFactory webSocketClientFactory;

    public OkHttpClientFactory(WebSocketClientFactory webSocketClientFactory){
        // The assert only runs when the JVM has assertions enabled; otherwise a null argument is
        // stored and fails later, when provide calls createHttpClient on it.
        assert webSocketClientFactory != null;
        this.webSocketClientFactory = webSocketClientFactory;
    }

    public OkHttpClient provide() {
        OkHttpClient client = webSocketClientFactory.createHttpClient();
        if (client == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return client;
    }

    @Override
    public Object get() {
        return provide();
    }

    public static Factory<OkHttpClient> create(WebSocketClientFactory webSocketClientFactory) {
        return new OkHttpClientFactory(webSocketClientFactory);
    }
}
