/*
 * Rx callback that casts each emitted value to Long and passes it to onTimerTick on the captured
 * SceneTimeCondSelctActivity.
 */
package com.brirebex.smarthome.wifiapp.scene;

import rx.functions.Action1;

final class SceneTimeCondTimeAction implements Action1 {
   private final SceneTimeCondSelctActivity activity;

   private SceneTimeCondTimeAction(SceneTimeCondSelctActivity sceneTimeCondSelctActivity) {
      this.activity = sceneTimeCondSelctActivity;
   }

   public static Action1 create(SceneTimeCondSelctActivity sceneTimeCondSelctActivity) {
      return new SceneTimeCondTimeAction(sceneTimeCondSelctActivity);
   }

   @Override
   public void call(Object tick) {
      // Expects Long emissions; other boxed types such as Integer fail the cast.
      this.activity.onTimerTick((Long)tick);
   }
}
