/*
 * View click listener tied to one ViewHolder. It asks the captured SceneTimeCondSelctActivity to
 * show its period picker for that holder and the clicked view.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.view.View;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

final class SceneTimeCondClickListener implements View.OnClickListener {
   private final SceneTimeCondSelctActivity activity;
   /**
    * Fixed at creation, so the picker always targets the row this listener was built for.
    */
   private final ViewHolder holder;

   private SceneTimeCondClickListener(SceneTimeCondSelctActivity sceneTimeCondSelctActivity, ViewHolder viewHolder) {
      this.activity = sceneTimeCondSelctActivity;
      this.holder = viewHolder;
   }

   public static View.OnClickListener create(SceneTimeCondSelctActivity sceneTimeCondSelctActivity, ViewHolder viewHolder) {
      return new SceneTimeCondClickListener(sceneTimeCondSelctActivity, viewHolder);
   }

   @Override
   public void onClick(View view) {
      this.activity.showPeriodPicker(this.holder, view);
   }
}
