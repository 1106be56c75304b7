/*
 * Stores a given LoginPresenter in LoginActivity's package-visible presenter field.
 */
package com.brirebex.smarthome.wifiapp.user.login;

import app.login.LoginPresenter;

public final class LoginActivity_MembersInjector implements kf.b_2<LoginActivity> {

  public static void injectMembers(LoginActivity instance, LoginPresenter presenter) {
    instance.presenter = presenter;
  }
}
