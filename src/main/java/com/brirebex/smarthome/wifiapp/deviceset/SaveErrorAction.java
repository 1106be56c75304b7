/*
 * Routes an untyped RxJava error callback to the activity's onSaveError after casting it to
 * Throwable.
 */
package com.brirebex.smarthome.wifiapp.deviceset;

import rx.functions.Action1;

final class SaveErrorAction implements Action1 {
  private final DeviceSetTimerActivity activity;

  private SaveErrorAction(DeviceSetTimerActivity activity) {
  	   this.activity = activity;
  }

  public static Action1 create(DeviceSetTimerActivity activity) {
    // A new wrapper is made on every call.
    return new SaveErrorAction(activity);
  }

  @Override
  public void call(Object error) {
    activity.onSaveError((java.lang.Throwable) error);
  }
}
