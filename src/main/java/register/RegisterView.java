/*
 * Callbacks the register presenter invokes on the main thread; the bindUntilDestoryEvent
 * transformer it uses comes from LifecycleView.
 */
package register;

import com.brirebex.smarthome.base.entity.User;

import app.json.LifecycleView;

public interface RegisterView extends LifecycleView {
    void onUserExists();

    void onRegisterFailure(String code, String msg);

    void onNetworkError(Throwable e);

    void onVerifyCodeSent();

    void onLoginSuccess(User user, String token);

    void onLoginError(Throwable e);

    void onLoginFailure(String code, String msg);

    void onRegisterSuccess(String mobilephone);

    void showLoading();

    void dismissLoading();

    void onRegisterError(Throwable e);

    void onRequestFailure(String code, String msg);
}
