/*
 * Adapts an RxJava Action1 callback for the first-guide activity and hands each emitted value to
 * showServiceOpenResult.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.addguide;

import rx.functions.Action1;

final class FirstGuideBoolAction implements Action1 {
  private final AddGuidesFirstActivity activity;

  private FirstGuideBoolAction(AddGuidesFirstActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(AddGuidesFirstActivity activity) {
    return new FirstGuideBoolAction(activity);
  }

  @Override
  public void call(Object serviceOpen) {
    // A value that is not a Boolean throws ClassCastException.
    activity.showServiceOpenResult((Boolean) serviceOpen);
  }
}
