/*
 * Supplies activity.getPlayState() lazily: the value is read on every call, not captured when
 * create builds the function, so later state changes are seen.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Func0;

final class YsPlayLoadDayFunc implements Func0 {

  private final YsPlayCallbackActivity activity;

  private YsPlayLoadDayFunc(YsPlayCallbackActivity activity) {
    this.activity = activity;
  }

  public static Func0 create(YsPlayCallbackActivity activity) {
    return new YsPlayLoadDayFunc(activity);
  }

  @Override
  public Object call() {
    return activity.getPlayState();
  }
}
