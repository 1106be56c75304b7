/*
 * Click listener fixed to one item at creation. On click it calls AddSceneActivity.removeCondition
 * with that item and the clicked view, so a separate listener has to be created for each item.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.view.View;

final class AddSceneItemClickListener implements View.OnClickListener {
  private final AddSceneActivity activity;
  private final Object item;

  private AddSceneItemClickListener(AddSceneActivity activity, Object item) {
    this.activity = activity;
    this.item = item;
  }

  @Override
  public void onClick(View view) {
    activity.removeCondition(item, view);
  }

  public static View.OnClickListener create(AddSceneActivity activity, Object item) {
    return new AddSceneItemClickListener(activity, item);
  }
}
