/*
 * Click listener that captures an item and a RecyclerView when it is created. On click it calls
 * AddSceneActivity.removeAction with both and the clicked view.
 */
package com.brirebex.smarthome.wifiapp.scene;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

final class AddSceneRowClickListener implements View.OnClickListener {
  private final AddSceneActivity activity;
  private final Object item;
  private final RecyclerView recyclerView;

  private AddSceneRowClickListener(AddSceneActivity activity, Object item,
      RecyclerView recyclerView) {
    this.activity = activity;
    this.item = item;
    this.recyclerView = recyclerView;
  }

  @Override
  public void onClick(View view) {
    // Because item and recyclerView are fixed for each instance, every item that can be removed
    // needs its own listener, built through create.
    activity.removeAction(item, recyclerView, view);
  }

  public static View.OnClickListener create(AddSceneActivity activity, Object item,
      RecyclerView recyclerView) {
    return new AddSceneRowClickListener(activity, item, recyclerView);
  }
}
