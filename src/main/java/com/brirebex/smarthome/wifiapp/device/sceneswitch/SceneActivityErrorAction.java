/*
 * Forwards an RxJava error to DeviceAddSceneActivity.onAddError, casting the single argument to
 * Throwable. Each instance is bound to the one activity passed to create().
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

final class SceneActivityErrorAction implements rx.functions.Action1 {
  private final DeviceAddSceneActivity activity;

  private SceneActivityErrorAction(DeviceAddSceneActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(DeviceAddSceneActivity activity) {
    return new SceneActivityErrorAction(activity);
  }

  @Override
  public void call(Object arg1) {
    activity.onAddError((java.lang.Throwable) arg1);
  }
}
