package com.brirebex.smarthome.api.ws;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements a.a.a_2 {
    private final WebSocketClientFactory webSocketClientFactory;

    public OkHttpClientFactory(WebSocketClientFactory webSocketClientFactory){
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
    public Object b() {
        return provide();
    }

    public static a.a.a_2<OkHttpClient> create(WebSocketClientFactory webSocketClientFactory) {
        return new OkHttpClientFactory(webSocketClientFactory);
    }
}
