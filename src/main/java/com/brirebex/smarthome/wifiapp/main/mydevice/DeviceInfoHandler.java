/*
 * Two-argument Rx action used to bind one device row: it casts the holder to ViewHolder and the
 * payload to DeviceUUIDInfo, then passes both to the fragment's bindDeviceItem.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Action2;

final class DeviceInfoHandler implements Action2 {
  private final MyDeviceFragment fragment;

  private DeviceInfoHandler(MyDeviceFragment fragment) {
    this.fragment = fragment;
  }

  public static Action2 create(MyDeviceFragment fragment) {
    return new DeviceInfoHandler(fragment);
  }

  @Override
  public void call(Object holder, Object info) {
    fragment.bindDeviceItem((ViewHolder) holder, (DeviceUUIDInfo) info);
  }
}
