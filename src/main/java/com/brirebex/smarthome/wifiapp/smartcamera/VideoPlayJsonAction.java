/*
 * Forwards each emitted value to VideoPlayActivity.onDeleteResult after casting it to
 * com.google.gson.o; a value of any other type throws ClassCastException in call.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action1;

final class VideoPlayJsonAction implements Action1 {

  private final VideoPlayActivity activity;

  private VideoPlayJsonAction(VideoPlayActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(VideoPlayActivity activity) {
    return new VideoPlayJsonAction(activity);
  }

  @Override
  public void call(Object json) {
    activity.onDeleteResult((com.google.gson.o) json);
  }
}
