/*
 * Callbacks a login presenter uses to drive its screen, covering loading state, login results and
 * verification-code results, on top of LifecycleView.
 */
package wechatlogin;

import com.brirebex.smarthome.base.entity.User;

import app.json.LifecycleView;

public interface LoginView extends LifecycleView {

    void showLoading();

    void showError(String code, String msg);

    void dismissLoading();

    void onLoginSucceeded(User user, String token);

    void onLoginFailure(Throwable e);

    void onAccountExists();

    void onCodeSent();

    void showSendCodeError(String code, String msg);

    void onSendCodeFailure(Throwable e);
}
