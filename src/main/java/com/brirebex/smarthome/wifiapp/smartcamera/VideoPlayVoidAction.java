/*
 * Passes each Void emission, which can only be null, to VideoPlayActivity.onBackConfirmed, so the
 * activity reacts to the event itself rather than to a value.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action1;

final class VideoPlayVoidAction implements Action1 {

  private final VideoPlayActivity activity;

  private VideoPlayVoidAction(VideoPlayActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(VideoPlayActivity activity) {
    return new VideoPlayVoidAction(activity);
  }

  @Override
  public void call(Object value) {
    activity.onBackConfirmed((Void) value);
  }
}
