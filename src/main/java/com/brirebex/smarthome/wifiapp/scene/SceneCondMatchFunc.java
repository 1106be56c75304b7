/*
 * Rx predicate that compares each incoming SceneCond with one reference condition through the
 * activity's matchesDevice and returns that result.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.entity.scene.SceneCond;

import rx.functions.Func1;

final class SceneCondMatchFunc implements Func1 {
   private final SceneDeviceConfigCondActivity activity;
   private final SceneCond cond;

   private SceneCondMatchFunc(SceneDeviceConfigCondActivity sceneDeviceConfigCondActivity, SceneCond sceneCond) {
      this.activity = sceneDeviceConfigCondActivity;
      this.cond = sceneCond;
   }

   public static Func1 create(SceneDeviceConfigCondActivity sceneDeviceConfigCondActivity, SceneCond sceneCond) {
      return new SceneCondMatchFunc(sceneDeviceConfigCondActivity, sceneCond);
   }

   @Override
   public Object call(Object other) {
      // The reference condition goes first and the stream element second; an element that is not a
      // SceneCond fails the cast.
      return this.activity.matchesDevice(this.cond, (SceneCond) other);
   }
}
