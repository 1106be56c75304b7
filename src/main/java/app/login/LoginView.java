/*
 * Callbacks the login presenter drives: success with user and token, failure code and message,
 * exception, access-token result, and loading show and dismiss.
 */
package app.login;

import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.entity.http.AccessTokenResponse;

import app.json.LifecycleView;

public interface LoginView extends LifecycleView {

    void onLoginFailed(String code, String message);

    void onLoginSuccess(User user, String token);

    void onLoginException(Throwable e);

    void onAccessToken(AccessTokenResponse response);

    void dismissLoading();

    void showLoading();
}
