/*
 * Rx callback that passes a string fixed at creation, followed by each incoming Intent, to the
 * static SceneTimeSetSelctActivity.applyTimeResult.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.content.Intent;

import rx.functions.Action1;

final class SceneTimeSetResultAction implements Action1 {
   private final String value;

   private SceneTimeSetResultAction(String value) {
      this.value = value;
   }

   public static Action1 create(String value) {
      return new SceneTimeSetResultAction(value);
   }

   @Override
   public void call(Object intent) {
      SceneTimeSetSelctActivity.applyTimeResult(this.value, (Intent)intent);
   }
}
