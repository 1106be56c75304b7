/*
 * Holds the login view passed in at construction and hands it out unchanged through getView.
 */
package com.brirebex.smarthome.wifiapp.user.login;

public class LoginViewModule {

    private final LoginContract.LoginView view;

    public LoginViewModule(LoginContract.LoginView view) {
        this.view = view;
    }

    LoginContract.LoginView getView() {
        return view;
    }
}
