/*
 * Writes a LoginPresenter into a SplashActivity's package-private loginPresenter field through a
 * static setter in the same package.
 */
package com.brirebex.smarthome.wifiapp.welcome;

import lf.b_2;

import app.login.LoginPresenter;

public final class SplashActivityInjector implements b_2<SplashActivity> {
  public static void injectLoginPresenter(SplashActivity instance, LoginPresenter loginPresenter) {
    instance.loginPresenter = loginPresenter;
  }
}
