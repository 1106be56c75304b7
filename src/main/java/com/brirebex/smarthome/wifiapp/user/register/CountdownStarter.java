/*
 * Action1 bound to a RegisterActivity that casts each item to Void, which can only be null, and
 * passes it to startCountdown.
 */
package com.brirebex.smarthome.wifiapp.user.register;

import rx.functions.Action1;

final class CountdownStarter implements Action1 {
  private final RegisterActivity activity;

  private CountdownStarter(RegisterActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(RegisterActivity activity) {
    return new CountdownStarter(activity);
  }

  @Override
  public void call(Object p1) {
    activity.startCountdown((Void) p1);
  }
}
