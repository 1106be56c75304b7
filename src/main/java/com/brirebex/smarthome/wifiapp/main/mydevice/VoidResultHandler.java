/*
 * Action1 for a Void-typed stream. Each emission carries no data and simply triggers the
 * fragment's onAddDeviceClick.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import rx.functions.Action1;

final class VoidResultHandler implements Action1 {
  private final MyDeviceFragment fragment;

  private VoidResultHandler(MyDeviceFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(MyDeviceFragment fragment) {
    return new VoidResultHandler(fragment);
  }

  @Override
  public void call(Object value) {
    fragment.onAddDeviceClick((Void) value);
  }
}
