/*
 * Two-argument Rx callback that binds a row by forwarding its ViewHolder and Integer position to
 * bindHolder on the captured SceneDeviceConfigCondActivity.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class SceneCondSelectAction implements Action2 {
   private final SceneDeviceConfigCondActivity activity;

   private SceneCondSelectAction(SceneDeviceConfigCondActivity sceneDeviceConfigCondActivity) {
      this.activity = sceneDeviceConfigCondActivity;
   }

   public static Action2 create(SceneDeviceConfigCondActivity sceneDeviceConfigCondActivity) {
      return new SceneCondSelectAction(sceneDeviceConfigCondActivity);
   }

   @Override
   public void call(Object holder, Object position) {
      // It holds no row state itself, so one instance can serve every row of the list.
      this.activity.bindHolder((ViewHolder) holder, (Integer) position);
   }
}
