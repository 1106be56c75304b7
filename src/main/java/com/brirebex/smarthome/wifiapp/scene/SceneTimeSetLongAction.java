/*
 * Action1 that casts each emitted value to Long and forwards it to
 * SceneTimeSetSelctActivity.onPoll on the activity that was passed to create.
 */
package com.brirebex.smarthome.wifiapp.scene;

import rx.functions.Action1;

final class SceneTimeSetLongAction implements Action1 {
  private final SceneTimeSetSelctActivity activity;

  private SceneTimeSetLongAction(SceneTimeSetSelctActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object tick) {
    activity.onPoll((Long) tick);
  }

  public static Action1 create(SceneTimeSetSelctActivity activity) {
    return new SceneTimeSetLongAction(activity);
  }
}
