/*
 * Passes each DeviceBindResponse delivered to this RxJava Action1 straight to
 * DeviceBindThirdpartActivity.onBindSuccess, keeping no state besides the activity.
 */
package com.brirebex.smarthome.wifiapp.thirdpartdevice.bind;

import com.brirebex.smarthome.base.entity.http.DeviceBindResponse;

import rx.functions.Action1;

final class BindResponseAction implements Action1<DeviceBindResponse> {
  private final DeviceBindThirdpartActivity activity;

  private BindResponseAction(DeviceBindThirdpartActivity activity) {
    this.activity = activity;
  }

  public static Action1<DeviceBindResponse> create(DeviceBindThirdpartActivity activity) {
    return new BindResponseAction(activity);
  }

  @Override
  public void call(DeviceBindResponse response) {
    activity.onBindSuccess(response);
  }
}
