/*
 * Forwards each value it receives to refreshOnTick on the captured activity, as an RxJava Action1.
 */
package com.brirebex.smarthome.wifiapp.scene;

import rx.functions.Action1;

final class SceneDeviceConfigCondIdHandler implements Action1 {

  private final SceneDeviceConfigCondActivity activity;

  private SceneDeviceConfigCondIdHandler(SceneDeviceConfigCondActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(SceneDeviceConfigCondActivity activity) {
    return new SceneDeviceConfigCondIdHandler(activity);
  }

 @Override public void call(Object o) {
    // Values other than Long fail the cast.
    activity.refreshOnTick((Long) o);
  }
}
