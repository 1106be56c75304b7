/*
 * Four-argument Rx item-click callback that forwards the captured adapter, with the parent, view,
 * untyped item and Integer position, to the static SceneTimeSetSelctActivity.onTimeItemClick.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.base.ui.adapter.DataAdapter;

import rx.functions.Action4;

final class SceneTimeSetItemAction implements Action4 {
   /**
    * The only captured state; no activity reference is held.
    */
   private final DataAdapter adapter;

   private SceneTimeSetItemAction(DataAdapter dataAdapter) {
      this.adapter = dataAdapter;
   }

   public static Action4 create(DataAdapter dataAdapter) {
      return new SceneTimeSetItemAction(dataAdapter);
   }

   @Override
   public void call(Object parent, Object view, Object item, Object position) {
      SceneTimeSetSelctActivity.onTimeItemClick(this.adapter, (ViewGroup)parent, (View)view, item, (Integer)position);
   }
}
