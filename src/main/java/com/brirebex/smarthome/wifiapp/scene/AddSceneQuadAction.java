/*
 * Action4 that forwards parent, view, item and position to AddSceneActivity.onCondItemClick. The
 * untyped arguments are cast to ViewGroup, View and Integer, and item is passed through uncast.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.view.View;
import android.view.ViewGroup;

import rx.functions.Action4;

final class AddSceneQuadAction implements Action4 {
  private final AddSceneActivity activity;

  private AddSceneQuadAction(AddSceneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object parent, Object view, Object item, Object position) {
    activity.onCondItemClick((ViewGroup) parent, (View) view, item, (Integer) position);
  }

  public static Action4 create(AddSceneActivity activity) {
    return new AddSceneQuadAction(activity);
  }
}
