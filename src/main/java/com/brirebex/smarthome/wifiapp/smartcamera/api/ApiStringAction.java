/*
 * Singleton Rx action that casts each emitted value to String and hands it to
 * DeviceCacheManager.logFriendId; get always returns the same instance.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import rx.functions.Action1;

final class ApiStringAction implements Action1 {
  private static final ApiStringAction instance = new ApiStringAction();

  private ApiStringAction() {
  }

  public static Action1 get() {
    return instance;
  }

  @Override public void call(Object o) {
    DeviceCacheManager.logFriendId((java.lang.String) o);
  }
}
