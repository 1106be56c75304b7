/*
 * Passes an RxJava error on to the activity's onBindFailed3. A value that is not a Throwable makes
 * the cast throw ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.bind;

import rx.functions.Action1;

final class FenmeNoBindErrorRelayC implements Action1 {
  private final DeviceBindFenmeNoActivity activity;

  private FenmeNoBindErrorRelayC(DeviceBindFenmeNoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object o) {
    activity.onBindFailed3((Throwable) o);
  }

  public static Action1 create(DeviceBindFenmeNoActivity activity) {
    return new FenmeNoBindErrorRelayC(activity);
  }
}
