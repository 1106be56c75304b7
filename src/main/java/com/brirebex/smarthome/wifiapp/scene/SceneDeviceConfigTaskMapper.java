/*
 * Maps each SceneTask to isCurrentTask on the captured activity, as an RxJava Func1.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.entity.scene.SceneTask;

import rx.functions.Func1;

final class SceneDeviceConfigTaskMapper implements Func1 {

  private final SceneDeviceConfigActionActivity activity;

  private SceneDeviceConfigTaskMapper(SceneDeviceConfigActionActivity activity) {
    this.activity = activity;
  }

  public static Func1 create(SceneDeviceConfigActionActivity activity) {
    return new SceneDeviceConfigTaskMapper(activity);
  }

 @Override public Object call(Object o) {
    // Unlike SceneDeviceConfigActionTaskMapper, this calls isCurrentTask, not isCurrentTaskId.
    return activity.isCurrentTask((SceneTask) o);
  }
}
