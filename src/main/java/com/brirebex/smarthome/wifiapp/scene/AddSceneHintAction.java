/*
 * Action1 that casts each emitted value to CharSequence and passes it to
 * AddSceneActivity.onSceneNameEntered; a value of any other type fails with ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.scene;

import rx.functions.Action1;

final class AddSceneHintAction implements Action1 {
  private final AddSceneActivity activity;

  private AddSceneHintAction(AddSceneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object text) {
    activity.onSceneNameEntered((CharSequence) text);
  }

  public static Action1 create(AddSceneActivity activity) {
    return new AddSceneHintAction(activity);
  }
}
