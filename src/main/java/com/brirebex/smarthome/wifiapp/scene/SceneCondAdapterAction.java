/*
 * Adapts a four-argument Rx item-click callback into a call to
 * SceneDeviceConfigCondActivity.onItemClick, adding the adapter and RecyclerView captured at
 * creation. The untyped arguments are cast in order to the parent ViewGroup, the clicked View, a
 * CondItem and an Integer position.
 */
package com.brirebex.smarthome.wifiapp.scene;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.base.ui.adapter.DataAdapter;

import rx.functions.Action4;

final class SceneCondAdapterAction implements Action4 {
   private final SceneDeviceConfigCondActivity activity;
   private final DataAdapter adapter;
   private final RecyclerView recyclerView;

   private SceneCondAdapterAction(SceneDeviceConfigCondActivity sceneDeviceConfigCondActivity, DataAdapter dataAdapter, RecyclerView recyclerView) {
      this.activity = sceneDeviceConfigCondActivity;
      this.adapter = dataAdapter;
      this.recyclerView = recyclerView;
   }

   /**
    * Captures the activity, adapter and list once; each later click reuses them.
    */
   public static Action4 create(SceneDeviceConfigCondActivity sceneDeviceConfigCondActivity, DataAdapter dataAdapter, RecyclerView recyclerView) {
      return new SceneCondAdapterAction(sceneDeviceConfigCondActivity, dataAdapter, recyclerView);
   }

   @Override
   public void call(Object parent, Object view, Object item, Object position) {
      this.activity.onItemClick(this.adapter, this.recyclerView, (ViewGroup) parent, (View) view, (SceneDeviceConfigCondActivity.CondItem) item, (Integer) position);
   }
}
