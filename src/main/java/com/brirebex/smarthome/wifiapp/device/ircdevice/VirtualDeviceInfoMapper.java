/*
 * Combines the AddVirtualDevResponse stored at creation with each emitted VirtualDeviceInfo
 * through IrcDevPresenter.access$3200, and emits whatever that returns.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.base.entity.VirtualDeviceInfo;
import com.brirebex.smarthome.base.entity.http.AddVirtualDevResponse;

import rx.functions.Func1;

final class VirtualDeviceInfoMapper implements Func1 {
  private final AddVirtualDevResponse response;

  private VirtualDeviceInfoMapper(AddVirtualDevResponse response) {
    this.response = response;
  }

  public static Func1 create(AddVirtualDevResponse response) {
    return new VirtualDeviceInfoMapper(response);
  }

  @Override
  public Object call(Object o) {
    // The response is fixed for each mapper instance, so every device info in the stream is paired
    // with the same response.
    return IrcDevPresenter.access$3200(response, (VirtualDeviceInfo) o);
  }
}
