/*
 * View click listener bound to one row. It keeps the row's ViewHolder, the adapter and that row's
 * CondItem, and on each click hands them with the clicked view to the static
 * SceneDeviceConfigCondActivity.onCondViewClick.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.view.View;

import com.brirebex.smarthome.base.ui.adapter.DataAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

final class SceneCondItemClickListener implements View.OnClickListener {
   private final ViewHolder holder;
   private final DataAdapter adapter;
   /**
    * Fixed at creation; if the holder is rebound to another item, a new listener is needed to
    * report that item.
    */
   private final SceneDeviceConfigCondActivity.CondItem item;

   private SceneCondItemClickListener(ViewHolder viewHolder, DataAdapter dataAdapter, SceneDeviceConfigCondActivity.CondItem condItem) {
      this.holder = viewHolder;
      this.adapter = dataAdapter;
      this.item = condItem;
   }

   public static View.OnClickListener create(ViewHolder viewHolder, DataAdapter dataAdapter, SceneDeviceConfigCondActivity.CondItem condItem) {
      return new SceneCondItemClickListener(viewHolder, dataAdapter, condItem);
   }

   @Override
   public void onClick(View view) {
      SceneDeviceConfigCondActivity.onCondViewClick(this.holder, this.adapter, this.item, view);
   }
}
