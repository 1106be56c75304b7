/*
 * Adapts an untyped RxJava Action1 callback into a call on the activity's onDeleteResponse,
 * casting the value to BaseResponse.
 */
package com.brirebex.smarthome.wifiapp.deviceset;

import rx.functions.Action1;

final class DeleteSuccessAction implements Action1 {
  private final DeviceSetTimerActivity activity;

  private DeleteSuccessAction(DeviceSetTimerActivity activity) {
  	   this.activity = activity;
  }

  public static Action1 create(DeviceSetTimerActivity activity) {
    return new DeleteSuccessAction(activity);
  }

  @Override
  public void call(Object response) {
    // A value that is not a BaseResponse fails here with ClassCastException and never reaches the
    // activity.
    activity.onDeleteResponse((com.brirebex.smarthome.base.entity.http.BaseResponse) response);
  }
}
