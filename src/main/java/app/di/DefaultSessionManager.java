/*
 * Stores the last login response and derives the user, token, id and login name from it, while
 * clear drops it. With nothing stored, the getters return null or -1 and isLoggedIn is false.
 */
package app.di;

import android.text.TextUtils;

import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.entity.http.LoginResponse;
import com.brirebex.smarthome.base.event.LoginResponseEvent;

public class DefaultSessionManager implements SessionManager {

    private LoginResponse loginResponse;

    DefaultSessionManager() {
    }

    @Override
    public void clear() {
        loginResponse = null;
    }

    @Override
    public boolean isLoggedIn() {
        // Needs both a non-empty token and a user, so a response carrying a token but no user
        // counts as logged out.
        return !TextUtils.isEmpty(getToken()) && getUser() != null;
    }

    @Override
    public User getUser() {
        return loginResponse == null ? null : loginResponse.user;
    }

    @Override
    public int getUserId() {
        User user = getUser();
        return user == null ? -1 : user.getId();
    }

    @Override
    public String getToken() {
        return loginResponse == null ? null : loginResponse.token;
    }

    @Override
    public String getLoginName() {
        User user = getUser();
        return user == null ? null : user.getLoginname();
    }

    @Override
    public void onLoginResponse(LoginResponseEvent event) {
        // A null event leaves the previous response in place rather than clearing it.
        if (event == null) {
            return;
        }

        loginResponse = event.getResponse();

    }

    @Override
    public void setUser(User user) {
        // A user set before any login response has been stored is dropped.
        if (loginResponse != null) {
            loginResponse.user = user;
        }
    }

    @Override
    public int getSessionMode() {
        // Always 0, which matches the mode CachedSessionManager uses when it picks this delegate.
        return 0;
    }
}
