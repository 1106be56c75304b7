/*
 * Action1 that casts each emitted value to ViewHolder and hands it to
 * AddSceneActivity.updateContentVisibility. It keeps only the activity reference and no state of
 * its own.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action1;

final class AddSceneItemRemoveAction implements Action1 {
  private final AddSceneActivity activity;

  private AddSceneItemRemoveAction(AddSceneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object holder) {
    activity.updateContentVisibility((ViewHolder) holder);
  }

  public static Action1 create(AddSceneActivity activity) {
    return new AddSceneItemRemoveAction(activity);
  }
}
