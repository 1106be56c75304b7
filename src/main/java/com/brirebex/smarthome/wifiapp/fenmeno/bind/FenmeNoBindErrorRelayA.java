/*
 * Delivers an RxJava error to the activity's onBindFailed. The emitted object must be a Throwable,
 * or the cast throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.bind;

import rx.functions.Action1;

final class FenmeNoBindErrorRelayA implements Action1 {
  private final DeviceBindFenmeNoActivity activity;

  private FenmeNoBindErrorRelayA(DeviceBindFenmeNoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object o) {
    activity.onBindFailed((Throwable) o);
  }

  public static Action1 create(DeviceBindFenmeNoActivity activity) {
    return new FenmeNoBindErrorRelayA(activity);
  }
}
