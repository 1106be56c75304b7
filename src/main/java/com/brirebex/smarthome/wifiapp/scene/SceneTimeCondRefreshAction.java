/*
 * Rx callback for a Void event that calls onSubmit on the captured SceneTimeCondSelctActivity.
 */
package com.brirebex.smarthome.wifiapp.scene;

import rx.functions.Action1;

final class SceneTimeCondRefreshAction implements Action1 {
   private final SceneTimeCondSelctActivity activity;

   private SceneTimeCondRefreshAction(SceneTimeCondSelctActivity sceneTimeCondSelctActivity) {
      this.activity = sceneTimeCondSelctActivity;
   }

   public static Action1 create(SceneTimeCondSelctActivity sceneTimeCondSelctActivity) {
      return new SceneTimeCondRefreshAction(sceneTimeCondSelctActivity);
   }

   @Override
   public void call(Object ignored) {
      // The event carries no data; the Void cast only admits null, which is handed on unused.
      this.activity.onSubmit((Void)ignored);
   }
}
