/*
 * Singleton Rx function that maps each emitted JsonObject through
 * DeviceCacheManager.parseFriendList; get returns the one shared instance.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import rx.functions.Func1;

final class UnwrapJsonFunc implements Func1 {
  private static final UnwrapJsonFunc instance = new UnwrapJsonFunc();

  private UnwrapJsonFunc() {
  }

  public static Func1 get() {
    return instance;
  }

  @Override public Object call(Object o) {
    return DeviceCacheManager.parseFriendList((com.google.gson.JsonObject) o);
  }
}
