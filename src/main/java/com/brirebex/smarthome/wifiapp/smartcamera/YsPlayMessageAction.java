/*
 * Passes each emitted CharSequence to onVerifyCodeEntered on the YsPlayCallbackActivity given to
 * create; a value of another type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action1;

final class YsPlayMessageAction implements Action1 {

  private final YsPlayCallbackActivity activity;

  private YsPlayMessageAction(YsPlayCallbackActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(YsPlayCallbackActivity activity) {
    return new YsPlayMessageAction(activity);
  }

  @Override
  public void call(Object text) {
    activity.onVerifyCodeEntered((CharSequence) text);
  }
}
