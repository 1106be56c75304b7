/*
 * A single shared, stateless Action1 that casts each item to Throwable and forwards it to the
 * static ModifyPwdActivity.onCountdownError, so no activity reference is held.
 */
package com.brirebex.smarthome.wifiapp.user.modify;

import rx.functions.Action1;

final class ModifyPwdErrorAction implements Action1 {
  private static final ModifyPwdErrorAction INSTANCE = new ModifyPwdErrorAction();

  private ModifyPwdErrorAction() {
  }

  public static Action1 instance() {
    return INSTANCE;
  }

  @Override
  public void call(Object p1) {
    ModifyPwdActivity.onCountdownError((Throwable) p1);
  }
}
