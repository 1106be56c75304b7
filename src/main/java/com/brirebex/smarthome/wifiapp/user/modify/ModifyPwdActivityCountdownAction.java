/*
 * Adapts a ModifyPwdActivity to an RxJava Action1, so that each emitted value is passed to the
 * activity's updateCountdown.
 */
package com.brirebex.smarthome.wifiapp.user.modify;

import rx.functions.Action1;

final class ModifyPwdActivityCountdownAction implements Action1 {
  private final ModifyPwdActivity activity;

  private ModifyPwdActivityCountdownAction(ModifyPwdActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(ModifyPwdActivity activity) {
    return new ModifyPwdActivityCountdownAction(activity);
  }

  @Override
  public void call(Object p1) {
    // The untyped item is cast to Long, so an emission of any other type throws
    // ClassCastException.
    activity.updateCountdown((Long) p1);
  }
}
