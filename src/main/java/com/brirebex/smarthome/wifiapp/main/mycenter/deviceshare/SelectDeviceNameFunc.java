/*
 * A stateless shared instance that adapts the activity's static getDeviceName to Func2 and returns
 * its result as is.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import rx.functions.Func2;

final class SelectDeviceNameFunc implements Func2 {
  private static final SelectDeviceNameFunc INSTANCE = new SelectDeviceNameFunc();

  private SelectDeviceNameFunc() {
  }

  public static Func2 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object p1, Object p2) {
    // The first argument passes through uncast; the second must be a String.
    return AddShareSelectDeviceActivity.getDeviceName(p1, (String) p2);
  }
}
