/*
 * Forwards each emitted value to onSubmitClick on the captured activity, as an RxJava Action1.
 */
package com.brirebex.smarthome.wifiapp.scene;

import rx.functions.Action1;

final class SceneDeviceConfigVoidHandler implements Action1 {

  private final SceneDeviceConfigActionActivity activity;

  private SceneDeviceConfigVoidHandler(SceneDeviceConfigActionActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(SceneDeviceConfigActionActivity activity) {
    return new SceneDeviceConfigVoidHandler(activity);
  }

 @Override public void call(Object o) {
    // Only null can be cast to Void, so any other value throws ClassCastException.
    activity.onSubmitClick((Void) o);
  }
}
