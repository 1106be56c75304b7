/*
 * Keeps one process-wide session manager that forwards each call to a delegate chosen by mode. It
 * also serves the older UserSession interface by mapping those calls onto the same delegate.
 * getInstance creates a mode-0 instance only when none exists. getInstanceWithMode replaces the
 * shared instance whenever its mode differs, so callers still holding the old object keep the old
 * delegate and its state.
 */
package app.di;

import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.event.LoginResponseEvent;

public class CachedSessionManager implements SessionManager, com.brirebex.smarthome.wifiapp.UserSession {

    /**
     * Set once in the constructor, and all session state lives in the delegate rather than in this
     * class.
     */
    private SessionManager delegate;

    public static CachedSessionManager instance;

    public static CachedSessionManager getInstance() {
        if(instance == null) {
            instance = new CachedSessionManager();
        }
        return instance;
    }

    static CachedSessionManager getInstanceWithMode(int mode) {
        // Compares against the mode the delegate reports. For example, after getInstance (mode 0),
        // a call with mode 1 builds a new instance with a fresh UserSession delegate, and a later
        // call with 1 reuses it.
        if(instance == null || instance.getSessionMode() != mode) {
            instance = new CachedSessionManager(mode);
        }
        return instance;
    }

    private CachedSessionManager() {
        this(0);
    }

    private CachedSessionManager(int mode) {
        if(mode == 1) {
            delegate = new UserSession();
        } else {
            delegate = new DefaultSessionManager();
        }
    }

    @Override
    public void clear() {
        delegate.clear();
    }

    @Override
    public boolean isLoggedIn() {
        return delegate.isLoggedIn();
    }

    @Override
    public User getUser() {
        return delegate.getUser();
    }

    @Override
    public int getUserId() {
        return delegate.getUserId();
    }

    @Override
    public String getToken() {
        return delegate.getToken();
    }

    @Override
    public String getLoginName() {
        return delegate.getLoginName();
    }

    @Override
    public void onLoginResponse(LoginResponseEvent event) {
        delegate.onLoginResponse(event);
    }

    @Override
    public void setUser(User user) {
        delegate.setUser(user);
    }

    @Override
    public int getSessionMode() {
        return delegate.getSessionMode();
    }

    /*
     * The older screens' session (UserSession): the same calls under their names there.
     */

    @Override
    public int getLoginType() {
        return getSessionMode();
    }

    @Override
    public void setLoginResponse(LoginResponseEvent event) {
        onLoginResponse(event);
    }

}
