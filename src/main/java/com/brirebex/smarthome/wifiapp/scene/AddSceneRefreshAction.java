/*
 * Action0 that calls AddSceneActivity.updateSceneTasks on the held activity each time it runs. It
 * takes no input and keeps no state beyond that reference.
 */
package com.brirebex.smarthome.wifiapp.scene;

import rx.functions.Action0;

final class AddSceneRefreshAction implements Action0 {
  private final AddSceneActivity activity;

  private AddSceneRefreshAction(AddSceneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call() {
    activity.updateSceneTasks();
  }

  public static Action0 create(AddSceneActivity activity) {
    return new AddSceneRefreshAction(activity);
  }
}
