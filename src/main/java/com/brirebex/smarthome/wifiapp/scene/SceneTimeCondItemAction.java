/*
 * Four-argument Rx item-click callback that calls onWeekItemClick on the captured
 * SceneTimeCondSelctActivity. It puts the adapter captured at creation in front of the parent,
 * view, item and Integer position it receives.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.base.ui.adapter.DataAdapter;

import rx.functions.Action4;

final class SceneTimeCondItemAction implements Action4 {
   private final SceneTimeCondSelctActivity activity;
   /**
    * Passed first on every click, ahead of the event arguments.
    */
   private final DataAdapter adapter;

   private SceneTimeCondItemAction(SceneTimeCondSelctActivity sceneTimeCondSelctActivity, DataAdapter dataAdapter) {
      this.activity = sceneTimeCondSelctActivity;
      this.adapter = dataAdapter;
   }

   public static Action4 create(SceneTimeCondSelctActivity sceneTimeCondSelctActivity, DataAdapter dataAdapter) {
      return new SceneTimeCondItemAction(sceneTimeCondSelctActivity, dataAdapter);
   }

   @Override
   public void call(Object parent, Object view, Object item, Object position) {
      this.activity.onWeekItemClick(this.adapter, (ViewGroup)parent, (View)view, item, (Integer)position);
   }
}
