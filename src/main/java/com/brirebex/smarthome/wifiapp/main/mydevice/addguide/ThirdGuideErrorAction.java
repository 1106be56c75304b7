/*
 * Passes a Throwable received through an RxJava Action1 to onBindError of the third-guide
 * activity.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.addguide;

import rx.functions.Action1;

final class ThirdGuideErrorAction implements Action1 {
  private final AddGuidesThirdActivity activity;

  private ThirdGuideErrorAction(AddGuidesThirdActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(AddGuidesThirdActivity activity) {
    return new ThirdGuideErrorAction(activity);
  }

  @Override
  public void call(Object throwable) {
    // The untyped argument is cast to Throwable before the handoff.
    activity.onBindError((Throwable) throwable);
  }
}
