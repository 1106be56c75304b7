/*
 * Rx function holding a DeviceCacheManager, a YsBaseBean and a serial; for each emitted Long it
 * calls resolveBeanWithFriend with all three plus that value and returns the result.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import com.brirebex.smarthome.yslibrary.bean.YsBaseBean;

import rx.functions.Func1;

final class BeanLongFunc implements Func1 {
  private final DeviceCacheManager api;
  private final YsBaseBean bean;
  private final String serial;

  private BeanLongFunc(DeviceCacheManager api, YsBaseBean bean, String serial) {
    this.api = api;
    this.bean = bean;
    this.serial = serial;
  }

  public static Func1 create(DeviceCacheManager api, YsBaseBean bean, String serial) {
    return new BeanLongFunc(api, bean, serial);
  }

  @Override public Object call(Object o) {
    // A value that is not a Long fails here with a ClassCastException.
    return api.resolveBeanWithFriend(bean, serial, (java.lang.Long) o);
  }
}
