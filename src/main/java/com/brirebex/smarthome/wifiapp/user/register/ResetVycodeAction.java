/*
 * Action0 bound to a RegisterActivity, taking no argument, that calls resetVycodeButton each time
 * it is invoked.
 */
package com.brirebex.smarthome.wifiapp.user.register;

import rx.functions.Action0;

final class ResetVycodeAction implements Action0 {
  private final RegisterActivity activity;

  private ResetVycodeAction(RegisterActivity activity) {
    this.activity = activity;
  }

  public static Action0 create(RegisterActivity activity) {
    return new ResetVycodeAction(activity);
  }

  @Override
  public void call() {
    activity.resetVycodeButton();
  }
}
