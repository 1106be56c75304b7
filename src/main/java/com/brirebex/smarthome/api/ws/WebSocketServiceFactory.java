/*
 * Supplies the d_2 service to a dependency-injection graph. Each get call takes an OkHttpClient
 * from the injected provider, passes it to WebSocketClientFactory.createService, and rejects a
 * null result with NullPointerException.
 */
package com.brirebex.smarthome.api.ws;

import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class WebSocketServiceFactory implements Factory {
    private final WebSocketClientFactory webSocketClientFactory;
    private final Provider<OkHttpClient> okHttpClientProvider;

    public WebSocketServiceFactory(WebSocketClientFactory webSocketClientFactory, Provider<OkHttpClient> okHttpClientProvider){
        // These asserts run only when assertions are enabled, so a null argument otherwise shows
        // up later, in provide.
        assert webSocketClientFactory != null;
        this.webSocketClientFactory = webSocketClientFactory;
        assert okHttpClientProvider != null;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    public com.a.a.a.b.d_2 provide() {
        // Provider.get is called again on every provide, so whether services share one client
        // depends on how that provider is bound.
        com.a.a.a.b.d_2 service = webSocketClientFactory.createService(okHttpClientProvider.get());
        if (service == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return service;
    }

    @Override
    public Object get() {
        return provide();
    }

    public static Factory<com.a.a.a.b.d_2> create(WebSocketClientFactory webSocketClientFactory, Provider<OkHttpClient> okHttpClientProvider) {
        return new WebSocketServiceFactory(webSocketClientFactory, okHttpClientProvider);
    }
}
