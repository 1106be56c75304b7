/*
 * Module method that builds a new SessionManager on every call.
 */
package app.session;

public class SessionManagerModule {

    SessionManager createSessionManager() {
        return new SessionManager();
    }

}
