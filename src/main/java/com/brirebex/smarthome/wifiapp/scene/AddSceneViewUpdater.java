/*
 * Adapts bindHeaderItem on the captured activity to RxJava's two-argument Action2, keeping the
 * RecyclerView alongside it.
 */
package com.brirebex.smarthome.wifiapp.scene;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class AddSceneViewUpdater implements Action2 {

  private final AddSceneActivity activity;
  private final RecyclerView recyclerView;

  private AddSceneViewUpdater(AddSceneActivity activity, RecyclerView recyclerView) {
    this.activity = activity;
    this.recyclerView = recyclerView;
  }

  public static Action2 create(AddSceneActivity activity, RecyclerView recyclerView) {
    return new AddSceneViewUpdater(activity, recyclerView);
  }

 @Override public void call(Object viewHolder, Object item) {
    // The first argument must be a ViewHolder or the cast throws ClassCastException; the item is
    // passed on uncast.
    activity.bindHeaderItem(recyclerView, (ViewHolder) viewHolder, item);
  }
}
