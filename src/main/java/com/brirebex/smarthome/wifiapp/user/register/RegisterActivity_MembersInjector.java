/*
 * Writes the given presenter straight into the activity's package-visible presenter field;
 * DaggerRegisterComponent calls it during injection.
 */
package com.brirebex.smarthome.wifiapp.user.register;

import lf.b_2;
import register.RegisterPresenter;

public final class RegisterActivity_MembersInjector implements b_2<RegisterActivity> {
  public static void injectPresenter(RegisterActivity instance, RegisterPresenter presenter) {
    instance.presenter = presenter;
  }
}
