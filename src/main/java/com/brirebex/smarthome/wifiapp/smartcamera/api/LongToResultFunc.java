/*
 * Singleton Rx function that casts each emitted Long and maps it through
 * DeviceCacheManager.isSdkNotReady; get returns the shared instance.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import rx.functions.Func1;

final class LongToResultFunc implements Func1 {
  private static final LongToResultFunc instance = new LongToResultFunc();

  private LongToResultFunc() {
  }

  public static Func1 get() {
    return instance;
  }

  @Override public Object call(Object o) {
    return DeviceCacheManager.isSdkNotReady((java.lang.Long) o);
  }
}
