package com.brirebex.smarthome.wifiapp.scene;

import androidx.recyclerview.widget.RecyclerView;

import rx.functions.Action2;

/**
 * Stateless shared instance; the checked state comes first, then the holder cast to
 * RecyclerView.ViewHolder.
 */
final class SceneTimeSetCheckAction implements Action2 {
   private static final SceneTimeSetCheckAction instance = new SceneTimeSetCheckAction();

   private SceneTimeSetCheckAction() {
   }

   public static Action2 getInstance() {
      return instance;
   }

   @Override
   public void call(Object checked, Object holder) {
      SceneTimeSetSelctActivity.onCheckChanged((Boolean)checked, (RecyclerView.ViewHolder)holder);
   }
}
