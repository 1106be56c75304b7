/*
 * Binds one SceneCond to a two-argument Rx callback, so that a dialog button press calls
 * sendCondAndFinish on the owning SceneDeviceConfigCondActivity with that condition, the dialog
 * and the button index.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.content.DialogInterface;

import com.brirebex.smarthome.base.entity.scene.SceneCond;

import rx.functions.Action2;

final class SceneCondDeleteConfirmAction implements Action2 {
   private final SceneDeviceConfigCondActivity activity;
   /**
    * Fixed at creation; every invocation sends this same condition.
    */
   private final SceneCond cond;

   private SceneCondDeleteConfirmAction(SceneDeviceConfigCondActivity sceneDeviceConfigCondActivity, SceneCond sceneCond) {
      this.activity = sceneDeviceConfigCondActivity;
      this.cond = sceneCond;
   }

   public static Action2 create(SceneDeviceConfigCondActivity sceneDeviceConfigCondActivity, SceneCond sceneCond) {
      return new SceneCondDeleteConfirmAction(sceneDeviceConfigCondActivity, sceneCond);
   }

   @Override
   public void call(Object dialog, Object which) {
      this.activity.sendCondAndFinish(this.cond, (DialogInterface) dialog, (Integer) which);
   }
}
