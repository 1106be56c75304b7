/*
 * Forwards each Long tick emitted to this Action1 into onConfigTick on the activity given to
 * create, so the activity's per-tick logic runs once for every emission.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action1;

final class BindCameraLongAction implements Action1 {

  private final BindCameraAndConfigNetActivity activity;

  private BindCameraLongAction(BindCameraAndConfigNetActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(BindCameraAndConfigNetActivity activity) {
    return new BindCameraLongAction(activity);
  }

  @Override
  public void call(Object tick) {
    activity.onConfigTick((Long) tick);
  }
}
