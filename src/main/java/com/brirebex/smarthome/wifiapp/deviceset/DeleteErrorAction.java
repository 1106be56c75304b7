/*
 * Forwards an untyped RxJava error callback to the activity's onDeleteError, casting the argument
 * to Throwable.
 */
package com.brirebex.smarthome.wifiapp.deviceset;

import rx.functions.Action1;

final class DeleteErrorAction implements Action1 {
  private final DeviceSetTimerActivity activity;

  private DeleteErrorAction(DeviceSetTimerActivity activity) {
  	   this.activity = activity;
  }

  public static Action1 create(DeviceSetTimerActivity activity) {
    return new DeleteErrorAction(activity);
  }

  @Override
  public void call(Object error) {
    // The cast throws ClassCastException if anything other than a Throwable arrives.
    activity.onDeleteError((java.lang.Throwable) error);
  }
}
