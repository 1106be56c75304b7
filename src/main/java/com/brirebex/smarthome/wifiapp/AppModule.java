package com.brirebex.smarthome.wifiapp;

import android.app.Application;

/**
 * 提供App单例
 */
public class AppModule {

    /**
     * Holds one application instance, returned by both providers typed either as AppApplication or
     * as plain Application.
     */
    private final AppApplication application;


    public AppModule(AppApplication application) {
        this.application = application;
    }

    public AppApplication provideAppApplication() {
        return application;
    }

    public Application provideApplication() {
        return application;
    }


    /**
     * Returns the session singleton the app logs into, not state held by this module.
     */
    public UserSession provideConfig() {
        return app.di.CachedSessionManager.getInstance();
    }

}
