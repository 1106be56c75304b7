/*
 * Four-argument Rx action for a click in the device list. The parent, the clicked view, the device
 * info and the position are cast and forwarded to the fragment's item-click handler.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Action4;

final class DeviceItemHandler implements Action4 {
  private final MyDeviceFragment fragment;

  private DeviceItemHandler(MyDeviceFragment fragment) {
    this.fragment = fragment;
  }

  public static Action4 create(MyDeviceFragment fragment) {
    return new DeviceItemHandler(fragment);
  }

  @Override
  public void call(Object parent, Object view, Object info, Object position) {
    // The position must arrive boxed as an Integer; any other number type fails the cast.
    fragment.onDeviceItemClick((ViewGroup) parent, (View) view, (DeviceUUIDInfo) info, (Integer) position);
  }
}
