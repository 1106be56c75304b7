/*
 * Holds an Application and a session mode, both fixed at construction, and takes its session
 * manager from CachedSessionManager.getInstanceWithMode using that mode.
 */
package app.di;

import android.app.Application;

public class SessionModule {

    private final Application application;
    private final int mode;

    public SessionModule(Application app, int mode) {
        this.application = app;
        this.mode = mode;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Mode 1 selects a UserSession-backed manager, and any other mode selects a
     * DefaultSessionManager.
     */
    public SessionManager getSessionManager() {
        return CachedSessionManager.getInstanceWithMode(mode);
    }

}
