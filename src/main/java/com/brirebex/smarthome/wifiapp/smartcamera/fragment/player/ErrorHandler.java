/*
 * RxJava error action that bundles a DeviceCacheManager, a key and a follow-up Action1 with the
 * fragment. When call receives a failure, it casts the value to Throwable and hands all four to
 * onDeviceCacheError, with the error last. What happens to next is left to that method.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.player;

import com.brirebex.smarthome.wifiapp.smartcamera.api.DeviceCacheManager;


import rx.functions.Action1;

final class ErrorHandler implements Action1 {
  private final CameraPlayFragment fragment;
  private final DeviceCacheManager cacheManager;
  private final String key;
  /**
   * Passed on untouched; this class never invokes it itself.
   */
  private final Action1 next;

  private ErrorHandler(CameraPlayFragment fragment, DeviceCacheManager cacheManager, String key, Action1 next) {
    this.fragment = fragment;
    this.cacheManager = cacheManager;
    this.key = key;
    this.next = next;
  }

  public static Action1 create(CameraPlayFragment fragment, DeviceCacheManager cacheManager, String key, Action1 next) {
    return new ErrorHandler(fragment, cacheManager, key, next);
  }

  @Override public void call(Object value) {
    this.fragment.onDeviceCacheError(this.cacheManager, this.key, this.next, (Throwable) value);
  }
}
