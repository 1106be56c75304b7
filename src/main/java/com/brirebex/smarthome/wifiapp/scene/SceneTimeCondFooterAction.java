/*
 * Four-argument Rx item-click callback that casts its parent, view and position and forwards them,
 * with the untyped item, to onPeriodItemClick on the captured SceneTimeCondSelctActivity.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.view.View;
import android.view.ViewGroup;

import rx.functions.Action4;

final class SceneTimeCondFooterAction implements Action4 {
   /**
    * The only state held; no adapter is captured here.
    */
   private final SceneTimeCondSelctActivity activity;

   private SceneTimeCondFooterAction(SceneTimeCondSelctActivity sceneTimeCondSelctActivity) {
      this.activity = sceneTimeCondSelctActivity;
   }

   public static Action4 create(SceneTimeCondSelctActivity sceneTimeCondSelctActivity) {
      return new SceneTimeCondFooterAction(sceneTimeCondSelctActivity);
   }

   @Override
   public void call(Object parent, Object view, Object item, Object position) {
      this.activity.onPeriodItemClick((ViewGroup)parent, (View)view, item, (Integer)position);
   }
}
