/*
 * Holds the AppApplication and exposes it under two types, along with the shared session manager.
 */
package app.di;

import android.app.Application;

import com.brirebex.smarthome.wifiapp.AppApplication;

public class AppModule {

    private final AppApplication app;

    public AppModule(AppApplication app) {
        this.app = app;
    }

    public AppApplication getAppApplication() {
        return app;
    }

    public Application getApplication() {
        return app;
    }

    /**
     * Uses getInstance, which keeps whatever instance already exists, so this never changes the
     * current session mode.
     */
    public SessionManager getSessionManager() {
        return CachedSessionManager.getInstance();
    }

}
