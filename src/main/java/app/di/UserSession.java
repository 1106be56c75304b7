package app.di;

/**
 * The session of mode 1: it keeps the login as the default session does and reports its mode.
 */
class UserSession extends DefaultSessionManager {

    @Override
    public int getSessionMode() {
        return 1;
    }
}
