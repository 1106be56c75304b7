/*
 * Action1 that casts each emitted value to CharSequence and hands it to
 * AddSceneActivity.onSceneNameSaved on the activity that was passed to create.
 */
package com.brirebex.smarthome.wifiapp.scene;

import rx.functions.Action1;

final class AddSceneTextAction implements Action1 {
  private final AddSceneActivity activity;

  private AddSceneTextAction(AddSceneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object text) {
    activity.onSceneNameSaved((CharSequence) text);
  }

  public static Action1 create(AddSceneActivity activity) {
    return new AddSceneTextAction(activity);
  }
}
