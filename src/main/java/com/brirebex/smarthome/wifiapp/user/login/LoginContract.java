/*
 * Declares the callbacks a login screen gets from the presenter: success, failure and rejection
 * results, plus progress and update hooks. The abstract adapter leaves the two hooks as no-ops.
 */
package com.brirebex.smarthome.wifiapp.user.login;

import com.brirebex.smarthome.base.LifecycleProvider;
import com.brirebex.smarthome.base.entity.User;

public class LoginContract {

    public interface LoginView extends LifecycleProvider {

        void onLoginSuccess(User user, String token);

        void onLoginFailure(Throwable e);

        /**
         * LoginPresenter calls this when a login response comes back but is not successful. Thrown
         * errors go to onLoginFailure instead.
         */
        void onLoginRejected(String code, String msg);

        void showNoUpdate();

        void hideProgress();
    }

    /**
     * {@link LoginView} 的便捷实现
     */
    public static abstract class LoginViewAdapter implements LoginView{

        @Override
        public void showNoUpdate() {

        }

        @Override
        public void hideProgress() {

        }
    }

}
