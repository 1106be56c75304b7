/*
 * Singleton error callback that sends each Throwable to the static
 * YsPlayCallbackActivity.handleError, so it needs no activity instance.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action1;

final class YsPlayThrowableAction implements Action1 {

  private static final YsPlayThrowableAction INSTANCE = new YsPlayThrowableAction();

  private YsPlayThrowableAction() {
  }

  public static Action1 get() {
    return INSTANCE;
  }

  @Override
  public void call(Object error) {
    YsPlayCallbackActivity.handleError((Throwable) error);
  }
}
