/*
 * Rx error action that keeps an Action0; each delivered Throwable is passed, together with that
 * callback, to DeviceCacheManager.onLoadError.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import rx.functions.Action0;
import rx.functions.Action1;

final class ErrorHandlerAction implements Action1 {
  private final Action0 onError;

  private ErrorHandlerAction(Action0 onError) {
    this.onError = onError;
  }

  public static Action1 create(Action0 onError) {
    return new ErrorHandlerAction(onError);
  }

  @Override public void call(Object t) {
    DeviceCacheManager.onLoadError(onError, (java.lang.Throwable) t);
  }
}
