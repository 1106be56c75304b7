package com.brirebex.smarthome.wifiapp.scene;

import androidx.recyclerview.widget.RecyclerView;

import rx.functions.Action2;

/**
 * Stateless shared instance; the checked state comes first, then the holder cast to
 * RecyclerView.ViewHolder.
 */
final class SceneTimeCondCheckAction implements Action2 {
   private static final SceneTimeCondCheckAction instance = new SceneTimeCondCheckAction();

   private SceneTimeCondCheckAction() {
   }

   public static Action2 getInstance() {
      return instance;
   }

   @Override
   public void call(Object checked, Object holder) {
      SceneTimeCondSelctActivity.onCheckChanged((Boolean)checked, (RecyclerView.ViewHolder)holder);
   }
}
