/*
 * Passes whatever value an Rx stream emits, uncast and of any type, to the fragment's
 * onDelayInflateMenu.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import rx.functions.Action1;

final class ObjectHandler implements Action1 {
  private final MyDeviceFragment fragment;

  private ObjectHandler(MyDeviceFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(MyDeviceFragment fragment) {
    return new ObjectHandler(fragment);
  }

  @Override
  public void call(Object event) {
    fragment.onDelayInflateMenu(event);
  }
}
