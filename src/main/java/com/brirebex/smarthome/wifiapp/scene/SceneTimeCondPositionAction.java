/*
 * Two-argument Rx callback that forwards a ViewHolder and its Integer position to setupItem on the
 * captured SceneTimeCondSelctActivity.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class SceneTimeCondPositionAction implements Action2 {
   private final SceneTimeCondSelctActivity activity;

   private SceneTimeCondPositionAction(SceneTimeCondSelctActivity sceneTimeCondSelctActivity) {
      this.activity = sceneTimeCondSelctActivity;
   }

   public static Action2 create(SceneTimeCondSelctActivity sceneTimeCondSelctActivity) {
      return new SceneTimeCondPositionAction(sceneTimeCondSelctActivity);
   }

   @Override
   public void call(Object holder, Object position) {
      // The holder comes first and the position second; any other order or type makes the casts
      // throw.
      this.activity.setupItem((ViewHolder)holder, (Integer)position);
   }
}
