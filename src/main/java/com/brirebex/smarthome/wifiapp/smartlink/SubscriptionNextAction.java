/*
 * Acts as an RxJava Action1 that casts each emitted item to WifiDeviceUdpBindResponse and passes
 * it, with the list captured at creation, to BindDeviceWifiSmartlinkActivity.access$3400; any
 * other item type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

import java.util.List;

import com.brirebex.smarthome.device.smartconfig.WifiDeviceUdpBindResponse;

import rx.functions.Action1;

final class SubscriptionNextAction implements Action1 {
  private final List list;

  private SubscriptionNextAction(List list) {
    this.list = list;
  }

  public static Action1 create(List list) {
    return new SubscriptionNextAction(list);
  }

  @Override public void call(Object object) {
    BindDeviceWifiSmartlinkActivity.access$3400(list, (WifiDeviceUdpBindResponse) object);
  }
}
