package com.brirebex.smarthome.api.ws;

import okhttp3.OkHttpClient;

public final class WebSocketServiceFactory implements a.a.a_2 {
    private final WebSocketClientFactory webSocketClientFactory;
    private final b.a.a_2<OkHttpClient> okHttpClientProvider;

    public WebSocketServiceFactory(WebSocketClientFactory webSocketClientFactory, b.a.a_2<OkHttpClient> okHttpClientProvider){
        assert webSocketClientFactory != null;
        this.webSocketClientFactory = webSocketClientFactory;
        assert okHttpClientProvider != null;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    public com.a.a.a.b.d_2 provide() {
        com.a.a.a.b.d_2 service = webSocketClientFactory.createService(okHttpClientProvider.b());
        if (service == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return service;
    }

    @Override
    public Object b() {
        return provide();
    }

    public static a.a.a_2<com.a.a.a.b.d_2> create(WebSocketClientFactory webSocketClientFactory, b.a.a_2<OkHttpClient> okHttpClientProvider) {
        return new WebSocketServiceFactory(webSocketClientFactory, okHttpClientProvider);
    }
}
