/*
 * Contract for a login session that is filled from a login response event and emptied by clear,
 * with getters that read the stored user and token.
 */
package app.di;

import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.event.LoginResponseEvent;

public interface SessionManager {

    void clear();

    boolean isLoggedIn();

    User getUser();

    int getUserId();

    String getToken();

    String getLoginName();

    /**
     * 登录响应
     *
     * @param event
     */
    void onLoginResponse(LoginResponseEvent event);

    void setUser(User user);

    /**
     * 会话模式
     */
    int getSessionMode();
}
