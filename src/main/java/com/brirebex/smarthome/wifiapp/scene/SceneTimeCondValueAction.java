/*
 * Rx callback bound to one ViewHolder. It takes a begin and an end string and hands them to
 * setTimeRange on the captured SceneTimeCondSelctActivity for that row.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class SceneTimeCondValueAction implements Action2 {
   private final SceneTimeCondSelctActivity activity;
   private final ViewHolder holder;

   private SceneTimeCondValueAction(SceneTimeCondSelctActivity sceneTimeCondSelctActivity, ViewHolder viewHolder) {
      this.activity = sceneTimeCondSelctActivity;
      this.holder = viewHolder;
   }

   public static Action2 create(SceneTimeCondSelctActivity sceneTimeCondSelctActivity, ViewHolder viewHolder) {
      return new SceneTimeCondValueAction(sceneTimeCondSelctActivity, viewHolder);
   }

   @Override
   public void call(Object begin, Object end) {
      // Begin comes first and end second, and both must be Strings.
      this.activity.setTimeRange(this.holder, (String)begin, (String)end);
   }
}
