/*
 * Wraps activity.getDeviceInfo() as an RxJava Func0. Each call queries the activity again, so the
 * result reflects the state at the time of the call.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Func0;

final class YsPlayLoadFunc implements Func0 {

  private final YsPlayCallbackActivity activity;

  private YsPlayLoadFunc(YsPlayCallbackActivity activity) {
    this.activity = activity;
  }

  public static Func0 create(YsPlayCallbackActivity activity) {
    return new YsPlayLoadFunc(activity);
  }

  @Override
  public Object call() {
    return activity.getDeviceInfo();
  }
}
