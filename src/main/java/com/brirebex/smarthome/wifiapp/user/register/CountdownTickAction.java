/*
 * Action1 bound to a RegisterActivity that casts each emitted item to Long and hands it to
 * showCountdown; a non-Long item throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.user.register;

import rx.functions.Action1;

final class CountdownTickAction implements Action1 {
  private final RegisterActivity activity;

  private CountdownTickAction(RegisterActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(RegisterActivity activity) {
    return new CountdownTickAction(activity);
  }

  @Override
  public void call(Object p1) {
    activity.showCountdown((Long) p1);
  }
}
