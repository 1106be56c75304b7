/*
 * Action2 that captures a View and a RecyclerView when it is created. On each call it passes them,
 * the holder cast to ViewHolder and the uncast item to AddSceneActivity.bindActionItem.
 */
package com.brirebex.smarthome.wifiapp.scene;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class AddSceneViewAction implements Action2 {
  private final AddSceneActivity activity;
  private final View view;
  private final RecyclerView recyclerView;

  private AddSceneViewAction(AddSceneActivity activity, View view, RecyclerView recyclerView) {
    this.activity = activity;
    this.view = view;
    this.recyclerView = recyclerView;
  }

  @Override
  public void call(Object holder, Object item) {
    // The captured view and recyclerView stay the same across calls, so each distinct pairing of
    // view and list needs its own instance.
    activity.bindActionItem(view, recyclerView, (ViewHolder) holder, item);
  }

  public static Action2 create(AddSceneActivity activity, View view, RecyclerView recyclerView) {
    return new AddSceneViewAction(activity, view, recyclerView);
  }
}
