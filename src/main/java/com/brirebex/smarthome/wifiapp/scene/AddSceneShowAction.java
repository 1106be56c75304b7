/*
 * Action0 that, each time it is called, asks the held AddSceneActivity to show its loading
 * indicator through showLoading, with no arguments or state.
 */
package com.brirebex.smarthome.wifiapp.scene;

import rx.functions.Action0;

final class AddSceneShowAction implements Action0 {
  private final AddSceneActivity activity;

  private AddSceneShowAction(AddSceneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call() {
    activity.showLoading();
  }

  public static Action0 create(AddSceneActivity activity) {
    return new AddSceneShowAction(activity);
  }
}
