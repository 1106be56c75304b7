/*
 * Action1 that treats each emitted value as a Void event and calls
 * SceneTimeSetSelctActivity.onSubmit with it on the activity that was passed to create.
 */
package com.brirebex.smarthome.wifiapp.scene;

import rx.functions.Action1;

final class SceneTimeSetVoidAction implements Action1 {
  private final SceneTimeSetSelctActivity activity;

  private SceneTimeSetVoidAction(SceneTimeSetSelctActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object event) {
    activity.onSubmit((Void) event);
  }

  public static Action1 create(SceneTimeSetSelctActivity activity) {
    return new SceneTimeSetVoidAction(activity);
  }
}
