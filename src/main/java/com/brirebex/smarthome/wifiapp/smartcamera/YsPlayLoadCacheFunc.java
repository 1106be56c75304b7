/*
 * Zero-argument RxJava function that returns activity.getPlayer() each time it is called, so the
 * value is read when needed rather than at creation.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Func0;

final class YsPlayLoadCacheFunc implements Func0 {

  private final YsPlayCallbackActivity activity;

  private YsPlayLoadCacheFunc(YsPlayCallbackActivity activity) {
    this.activity = activity;
  }

  public static Func0 create(YsPlayCallbackActivity activity) {
    return new YsPlayLoadCacheFunc(activity);
  }

  @Override
  public Object call() {
    return activity.getPlayer();
  }
}
