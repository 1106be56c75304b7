/*
 * Rx callback for a Void event that triggers onSaveClick on the captured
 * SceneDeviceConfigCondActivity.
 */
package com.brirebex.smarthome.wifiapp.scene;

import rx.functions.Action1;

final class SceneRefreshAction implements Action1 {
   private final SceneDeviceConfigCondActivity activity;

   private SceneRefreshAction(SceneDeviceConfigCondActivity sceneDeviceConfigCondActivity) {
      this.activity = sceneDeviceConfigCondActivity;
   }

   public static Action1 create(SceneDeviceConfigCondActivity sceneDeviceConfigCondActivity) {
      return new SceneRefreshAction(sceneDeviceConfigCondActivity);
   }

   @Override
   public void call(Object ignored) {
      // The payload is cast to Void, which only null satisfies, and it is passed through unused
      // here.
      this.activity.onSaveClick((Void) ignored);
   }
}
