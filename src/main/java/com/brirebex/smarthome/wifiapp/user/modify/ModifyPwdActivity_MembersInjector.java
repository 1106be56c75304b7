/*
 * Assigns a ModifyPwdPresenter to ModifyPwdActivity's package-visible presenter field; called once
 * per inject.
 */
package com.brirebex.smarthome.wifiapp.user.modify;

import app.modify.ModifyPwdPresenter;

public final class ModifyPwdActivity_MembersInjector implements kf.b_2<ModifyPwdActivity> {

  public static void injectMembers(ModifyPwdActivity instance, ModifyPwdPresenter presenter) {
    instance.presenter = presenter;
  }
}
