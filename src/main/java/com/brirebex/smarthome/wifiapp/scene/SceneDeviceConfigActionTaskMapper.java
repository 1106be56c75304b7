/*
 * Turns each SceneTask into the result of isCurrentTaskId on the captured activity, as an RxJava
 * Func1.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.entity.scene.SceneTask;

import rx.functions.Func1;

final class SceneDeviceConfigActionTaskMapper implements Func1 {

  private final SceneDeviceConfigActionActivity activity;

  private SceneDeviceConfigActionTaskMapper(SceneDeviceConfigActionActivity activity) {
    this.activity = activity;
  }

  public static Func1 create(SceneDeviceConfigActionActivity activity) {
    return new SceneDeviceConfigActionTaskMapper(activity);
  }

 @Override public Object call(Object o) {
    // Input that is not a SceneTask fails the cast; the activity's result is returned unchanged.
    return activity.isCurrentTaskId((SceneTask) o);
  }
}
