/*
 * Forwards an RxJava error to DeviceAddSceneActivity.onEditError, casting the single argument to
 * Throwable. Each instance is bound to the one activity passed to create().
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

final class SceneActivityFailureAction implements rx.functions.Action1 {
  private final DeviceAddSceneActivity activity;

  private SceneActivityFailureAction(DeviceAddSceneActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(DeviceAddSceneActivity activity) {
    return new SceneActivityFailureAction(activity);
  }

  @Override
  public void call(Object arg1) {
    activity.onEditError((java.lang.Throwable) arg1);
  }
}
