/*
 * Hands an RxJava error to the activity's onBindFailed2. Anything that is not a Throwable makes
 * the cast throw ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.bind;

import rx.functions.Action1;

final class FenmeNoBindErrorRelayB implements Action1 {
  private final DeviceBindFenmeNoActivity activity;

  private FenmeNoBindErrorRelayB(DeviceBindFenmeNoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object o) {
    activity.onBindFailed2((Throwable) o);
  }

  public static Action1 create(DeviceBindFenmeNoActivity activity) {
    return new FenmeNoBindErrorRelayB(activity);
  }
}
