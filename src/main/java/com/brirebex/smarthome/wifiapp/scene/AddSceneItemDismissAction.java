/*
 * Action1 that casts each emitted value to ViewHolder and hands it to
 * AddSceneActivity.updateSectionVisibility. It keeps only the activity reference and no state of
 * its own.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action1;

final class AddSceneItemDismissAction implements Action1 {
  private final AddSceneActivity activity;

  private AddSceneItemDismissAction(AddSceneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object holder) {
    activity.updateSectionVisibility((ViewHolder) holder);
  }

  public static Action1 create(AddSceneActivity activity) {
    return new AddSceneItemDismissAction(activity);
  }
}
