/*
 * Click listener that captures a ViewHolder and an array of names when it is created. On click it
 * passes both, together with the clicked view, to AddSceneActivity.showConditionTypeDialog.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.view.View;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

final class AddSceneItemsClickListener implements View.OnClickListener {
  private final AddSceneActivity activity;
  private final ViewHolder item;
  private final String[] names;

  private AddSceneItemsClickListener(AddSceneActivity activity, ViewHolder item, String[] names) {
    this.activity = activity;
    this.item = item;
    // The array reference is stored as given, so any later change to its elements shows up in the
    // next dialog call.
    this.names = names;
  }

  @Override
  public void onClick(View view) {
    activity.showConditionTypeDialog(item, names, view);
  }

  public static View.OnClickListener create(AddSceneActivity activity, ViewHolder item,
      String[] names) {
    return new AddSceneItemsClickListener(activity, item, names);
  }
}
