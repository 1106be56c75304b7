/*
 * Wraps a ModifyPwdActivity in an RxJava Action0 whose call, taking no argument, invokes the
 * activity's showNoUpdate; the static create is the only way to build one.
 */
package com.brirebex.smarthome.wifiapp.user.modify;

import rx.functions.Action0;

final class ModifyPwdCompleteAction implements Action0 {
  private final ModifyPwdActivity activity;

  private ModifyPwdCompleteAction(ModifyPwdActivity activity) {
    this.activity = activity;
  }

  public static Action0 create(ModifyPwdActivity activity) {
    return new ModifyPwdCompleteAction(activity);
  }

  @Override
  public void call() {
    activity.showNoUpdate();
  }
}
