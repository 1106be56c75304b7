/*
 * Action1 bound to an AddSceneActivity. It casts each emitted object to BaseViewHolder and passes
 * it to updateEmptyVisibility; any other type fails with ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;


import rx.functions.Action1;

final /* synthetic */ class HolderRefreshAction implements Action1 {
  private final AddSceneActivity activity;

  private HolderRefreshAction(AddSceneActivity activity) {
    this.activity = activity;
  }

  public static Action1 of(AddSceneActivity activity) {
    return new HolderRefreshAction(activity);
  }

  @Override
  public void call(Object holder) {
    this.activity.updateEmptyVisibility((BaseViewHolder) holder);
  }
}
