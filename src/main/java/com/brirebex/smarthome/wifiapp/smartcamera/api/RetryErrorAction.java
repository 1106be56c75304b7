/*
 * Rx error action that keeps an Action0; each delivered Throwable is handed with that callback to
 * DeviceCacheManager.onRetryLoadError.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import rx.functions.Action0;
import rx.functions.Action1;

final class RetryErrorAction implements Action1 {
  private final Action0 onError;

  private RetryErrorAction(Action0 onError) {
    this.onError = onError;
  }

  public static Action1 create(Action0 onError) {
    return new RetryErrorAction(onError);
  }

  @Override public void call(Object t) {
    DeviceCacheManager.onRetryLoadError(onError, (java.lang.Throwable) t);
  }
}
