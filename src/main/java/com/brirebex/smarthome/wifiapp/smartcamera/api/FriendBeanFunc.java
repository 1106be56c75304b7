/*
 * Rx function bound to a serial; each emitted YsFriendBean goes with it to
 * DeviceCacheManager.isFriendPhone, and that method's result is returned.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import com.brirebex.smarthome.yslibrary.bean.YsFriendBean;

import rx.functions.Func1;

final class FriendBeanFunc implements Func1 {
  private final String serial;

  private FriendBeanFunc(String serial) {
    this.serial = serial;
  }

  public static Func1 create(String serial) {
    return new FriendBeanFunc(serial);
  }

  @Override public Object call(Object o) {
    return DeviceCacheManager.isFriendPhone(serial, (YsFriendBean) o);
  }
}
