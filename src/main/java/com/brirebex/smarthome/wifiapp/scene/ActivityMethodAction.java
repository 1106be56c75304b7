/*
 * Wraps AddSceneActivity as an RxJava Action0 whose call runs the activity's toggleCondVisibility,
 * so that method can be passed wherever an Action0 is expected.
 */
package com.brirebex.smarthome.wifiapp.scene;


import rx.functions.Action0;

final /* synthetic */ class ActivityMethodAction implements Action0 {
  private final AddSceneActivity activity;

  private ActivityMethodAction(AddSceneActivity activity) {
    this.activity = activity;
  }

  public static Action0 of(AddSceneActivity activity) {
    return new ActivityMethodAction(activity);
  }

  @Override
  public void call() {
    this.activity.toggleCondVisibility();
  }
}
