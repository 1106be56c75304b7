/*
 * Forwards each Throwable it receives to onRecordError on the YsPlayCallbackActivity given to
 * create, which keeps error handling inside the activity.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action1;

final class YsPlayErrorAction implements Action1 {

  private final YsPlayCallbackActivity activity;

  private YsPlayErrorAction(YsPlayCallbackActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(YsPlayCallbackActivity activity) {
    return new YsPlayErrorAction(activity);
  }

  @Override
  public void call(Object error) {
    activity.onRecordError((Throwable) error);
  }
}
