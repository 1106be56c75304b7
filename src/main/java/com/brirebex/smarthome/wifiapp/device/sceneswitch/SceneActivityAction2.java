/*
 * Adapts DeviceAddSceneActivity.bindSceneItem to an RxJava Action2. call casts its first argument
 * to ViewHolder and passes the second through unchanged, so a non-ViewHolder first argument throws
 * ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

final class SceneActivityAction2 implements rx.functions.Action2 {
  private final DeviceAddSceneActivity activity;

  private SceneActivityAction2(DeviceAddSceneActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action2 create(DeviceAddSceneActivity activity) {
    return new SceneActivityAction2(activity);
  }

  @Override
  public void call(Object arg1, Object arg2) {
    activity.bindSceneItem((ViewHolder) arg1, arg2);
  }
}
