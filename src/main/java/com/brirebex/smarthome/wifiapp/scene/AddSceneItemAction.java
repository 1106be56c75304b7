/*
 * Action2 that binds a row by passing the ViewHolder and its position to
 * AddSceneActivity.bindSection. The arguments arrive untyped and are cast here, so wrong types
 * throw ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class AddSceneItemAction implements Action2 {
  private final AddSceneActivity activity;

  private AddSceneItemAction(AddSceneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object holder, Object position) {
    activity.bindSection((ViewHolder) holder, (Integer) position);
  }

  public static Action2 create(AddSceneActivity activity) {
    return new AddSceneItemAction(activity);
  }
}
