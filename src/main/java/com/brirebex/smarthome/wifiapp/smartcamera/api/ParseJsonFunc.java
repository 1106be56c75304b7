/*
 * Rx function bound to a DeviceCacheManager and a serial; each emitted JsonObject goes with the
 * serial to extractFriendId, and its result is emitted.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import rx.functions.Func1;

final class ParseJsonFunc implements Func1 {
  private final DeviceCacheManager api;
  private final String serial;

  private ParseJsonFunc(DeviceCacheManager api, String serial) {
    this.api = api;
    this.serial = serial;
  }

  public static Func1 create(DeviceCacheManager api, String serial) {
    return new ParseJsonFunc(api, serial);
  }

  @Override public Object call(Object o) {
    return api.extractFriendId(serial, (com.google.gson.JsonObject) o);
  }
}
