/*
 * Adapts the application's component setup to an RxJava two-argument action. Each call passes the
 * received ApiModule and WebSocketClientFactory straight to initAppComponent on the application
 * captured at creation.
 */
package com.brirebex.smarthome.wifiapp;

import rx.functions.Action2;

final class AppEventAction implements Action2<com.brirebex.smarthome.api.network.ApiModule, com.brirebex.smarthome.api.ws.WebSocketClientFactory> {
    private final AppApplication application;

    private AppEventAction(AppApplication application) {
        this.application = application;
    }

    /**
     * The constructor is private, so callers get this only through the Action2 type and can hand
     * it to anything that expects that action.
     */
    public static Action2<com.brirebex.smarthome.api.network.ApiModule, com.brirebex.smarthome.api.ws.WebSocketClientFactory> create(AppApplication application) {
        return new AppEventAction(application);
    }

    @Override
    public void call(com.brirebex.smarthome.api.network.ApiModule apiModule, com.brirebex.smarthome.api.ws.WebSocketClientFactory webSocketClientFactory) {
        application.initAppComponent(apiModule, webSocketClientFactory);
    }
}
