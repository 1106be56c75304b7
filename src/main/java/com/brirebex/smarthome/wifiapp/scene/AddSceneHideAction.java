/*
 * Action0 that, each time it runs, asks the held AddSceneActivity to hide its loading indicator
 * through dismissLoading, with no input or other state.
 */
package com.brirebex.smarthome.wifiapp.scene;

import rx.functions.Action0;

final class AddSceneHideAction implements Action0 {
  private final AddSceneActivity activity;

  private AddSceneHideAction(AddSceneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call() {
    activity.dismissLoading();
  }

  public static Action0 create(AddSceneActivity activity) {
    return new AddSceneHideAction(activity);
  }
}
