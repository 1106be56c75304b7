/*
 * Routes each Throwable it receives to onDeleteError on the VideoPlayActivity given to create;
 * create builds a new instance for each activity.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action1;

final class VideoPlayErrorAction implements Action1 {

  private final VideoPlayActivity activity;

  private VideoPlayErrorAction(VideoPlayActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(VideoPlayActivity activity) {
    return new VideoPlayErrorAction(activity);
  }

  @Override
  public void call(Object error) {
    activity.onDeleteError((Throwable) error);
  }
}
