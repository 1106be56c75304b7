/*
 * Forwards each DeviceBindResponse emitted to this Action1 on to the activity's onBindResult. It
 * holds only the activity reference.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.bind;

import com.brirebex.smarthome.base.entity.http.DeviceBindResponse;

import rx.functions.Action1;

final class FenmeNoBindBindResponseRelay implements Action1 {
  private final DeviceBindFenmeNoActivity activity;

  private FenmeNoBindBindResponseRelay(DeviceBindFenmeNoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object o) {
    // Any value that is not a DeviceBindResponse makes the cast throw ClassCastException.
    activity.onBindResult((DeviceBindResponse) o);
  }

  public static Action1 create(DeviceBindFenmeNoActivity activity) {
    return new FenmeNoBindBindResponseRelay(activity);
  }
}
