/*
 * Forwards a successful result to DeviceAddSceneActivity.onEditResponse, casting the argument to
 * BaseResponse. A value of any other type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

final class SceneActivityResponseAction implements rx.functions.Action1 {
  private final DeviceAddSceneActivity activity;

  private SceneActivityResponseAction(DeviceAddSceneActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(DeviceAddSceneActivity activity) {
    return new SceneActivityResponseAction(activity);
  }

  @Override
  public void call(Object arg1) {
    activity.onEditResponse((com.brirebex.smarthome.base.entity.http.BaseResponse) arg1);
  }
}
