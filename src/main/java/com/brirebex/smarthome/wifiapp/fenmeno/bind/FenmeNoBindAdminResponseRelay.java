/*
 * Adapts an RxJava Action1 callback into a call on DeviceBindFenmeNoActivity. It carries the user
 * name and password captured when the relay is built, so onAdminCheckResult receives them together
 * with the emitted DeviceAdminResponse.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.bind;

import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;

import rx.functions.Action1;

final class FenmeNoBindAdminResponseRelay implements Action1 {
  private final DeviceBindFenmeNoActivity activity;

  private final String userName;

  private final String password;

  private FenmeNoBindAdminResponseRelay(DeviceBindFenmeNoActivity activity, String userName,
      String password) {
    this.activity = activity;
    this.userName = userName;
    this.password = password;
  }

  @Override
  public void call(Object o) {
    // If the emitted value is not a DeviceAdminResponse, the cast throws ClassCastException.
    activity.onAdminCheckResult(userName, password, (DeviceAdminResponse) o);
  }

  public static Action1 create(DeviceBindFenmeNoActivity activity, String userName,
      String password) {
    return new FenmeNoBindAdminResponseRelay(activity, userName, password);
  }
}
