/*
 * Rx callback that pairs one SceneTimeCond, fixed at creation, with each incoming Intent and
 * passes both to the static SceneTimeCondSelctActivity.applyCondResult.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.content.Intent;

import com.brirebex.smarthome.base.entity.scene.SceneTimeCond;

import rx.functions.Action1;

final class SceneTimeCondResultAction implements Action1 {
   /**
    * The same condition object is used for every Intent this action receives.
    */
   private final SceneTimeCond cond;

   private SceneTimeCondResultAction(SceneTimeCond sceneTimeCond) {
      this.cond = sceneTimeCond;
   }

   public static Action1 create(SceneTimeCond sceneTimeCond) {
      return new SceneTimeCondResultAction(sceneTimeCond);
   }

   @Override
   public void call(Object intent) {
      SceneTimeCondSelctActivity.applyCondResult(this.cond, (Intent) intent);
   }
}
