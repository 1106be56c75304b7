/*
 * Adapts DeviceAddSceneActivity.onSceneItemClick to an RxJava Action4. call casts its arguments to
 * ViewGroup, View, plain Object and Integer in that order, so any argument of the wrong type
 * throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import android.view.View;
import android.view.ViewGroup;

final class SceneActivityAction4 implements rx.functions.Action4 {
  private final DeviceAddSceneActivity activity;

  private SceneActivityAction4(DeviceAddSceneActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action4 create(DeviceAddSceneActivity activity) {
    return new SceneActivityAction4(activity);
  }

  @Override
  public void call(Object arg1, Object arg2, Object arg3, Object arg4) {
    activity.onSceneItemClick(
        (ViewGroup) arg1, (View) arg2, arg3, (Integer) arg4);
  }
}
