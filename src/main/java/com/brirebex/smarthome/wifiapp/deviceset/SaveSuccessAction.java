/*
 * Routes an untyped RxJava value to the activity's onSaveResponse, casting it to BaseResponse.
 */
package com.brirebex.smarthome.wifiapp.deviceset;

import rx.functions.Action1;

final class SaveSuccessAction implements Action1 {
  private final DeviceSetTimerActivity activity;

  private SaveSuccessAction(DeviceSetTimerActivity activity) {
  	   this.activity = activity;
  }

  public static Action1 create(DeviceSetTimerActivity activity) {
    return new SaveSuccessAction(activity);
  }

  @Override
  public void call(Object response) {
    // Any other value type throws ClassCastException here rather than inside the activity.
    activity.onSaveResponse((com.brirebex.smarthome.base.entity.http.BaseResponse) response);
  }
}
