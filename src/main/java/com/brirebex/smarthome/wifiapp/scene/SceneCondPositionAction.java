/*
 * Two-argument Rx callback that forwards a ViewHolder and its Integer position to setupValueFilter
 * on the SceneDeviceConfigCondActivity it was created with.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class SceneCondPositionAction implements Action2 {
   private final SceneDeviceConfigCondActivity activity;

   private SceneCondPositionAction(SceneDeviceConfigCondActivity sceneDeviceConfigCondActivity) {
      this.activity = sceneDeviceConfigCondActivity;
   }

   public static Action2 create(SceneDeviceConfigCondActivity sceneDeviceConfigCondActivity) {
      return new SceneCondPositionAction(sceneDeviceConfigCondActivity);
   }

   @Override
   public void call(Object holder, Object position) {
      // The holder comes first and the position second; swapping them fails the casts.
      this.activity.setupValueFilter((ViewHolder) holder, (Integer) position);
   }
}
