/*
 * Rx function bound to a serial; each emitted List is passed with it to
 * DeviceCacheManager.findFriendId, and the returned value is emitted in its place.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import java.util.List;

import rx.functions.Func1;

final class ListFilterFunc implements Func1 {
  private final String serial;

  private ListFilterFunc(String serial) {
    this.serial = serial;
  }

  public static Func1 create(String serial) {
    return new ListFilterFunc(serial);
  }

  @Override public Object call(Object o) {
    return DeviceCacheManager.findFriendId(serial, (List) o);
  }
}
