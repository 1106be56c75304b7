/*
 * Turns a click on any view into a call to AddSceneActivity.addCondition with that view. Instances
 * come only from create, because the constructor is private.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.view.View;

final class AddSceneBackClickListener implements View.OnClickListener {
  private final AddSceneActivity activity;

  private AddSceneBackClickListener(AddSceneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.addCondition(view);
  }

  public static View.OnClickListener create(AddSceneActivity activity) {
    return new AddSceneBackClickListener(activity);
  }
}
