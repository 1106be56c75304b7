/*
 * Adapts AddSceneActivity to a View.OnClickListener. Each click, with the clicked view, is
 * forwarded to the activity's openCondSelect method.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.view.View;


final /* synthetic */ class ActivityClickListener implements View.OnClickListener {
  private final AddSceneActivity activity;

  private ActivityClickListener(AddSceneActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener of(AddSceneActivity activity) {
    return new ActivityClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    this.activity.openCondSelect(view);
  }
}
