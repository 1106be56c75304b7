/*
 * Action4 that forwards parent, view, item and position to AddSceneActivity.onActionItemClick.
 * Parent, view and position are cast to ViewGroup, View and Integer, and item is passed through as
 * given.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.view.View;
import android.view.ViewGroup;

import rx.functions.Action4;

final class AddSceneGroupAction implements Action4 {
  private final AddSceneActivity activity;

  private AddSceneGroupAction(AddSceneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object parent, Object view, Object item, Object position) {
    // An argument of the wrong type fails here with ClassCastException before the activity is
    // reached.
    activity.onActionItemClick((ViewGroup) parent, (View) view, item, (Integer) position);
  }

  public static Action4 create(AddSceneActivity activity) {
    return new AddSceneGroupAction(activity);
  }
}
