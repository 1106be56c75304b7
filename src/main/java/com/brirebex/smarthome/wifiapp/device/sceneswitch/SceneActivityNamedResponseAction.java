/*
 * Binds a fixed key to DeviceAddSceneActivity.onAddResponse. Each call passes the key captured by
 * create() together with the argument cast to BaseResponse, so one instance always reports the
 * same key.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

final class SceneActivityNamedResponseAction implements rx.functions.Action1 {
  private final DeviceAddSceneActivity activity;

  private final String key;

  private SceneActivityNamedResponseAction(DeviceAddSceneActivity activity, String key) {
    this.activity = activity;
    this.key = key;
  }

  public static rx.functions.Action1 create(DeviceAddSceneActivity activity, String key) {
    return new SceneActivityNamedResponseAction(activity, key);
  }

  @Override
  public void call(Object arg1) {
    activity.onAddResponse(key, (com.brirebex.smarthome.base.entity.http.BaseResponse) arg1);
  }
}
