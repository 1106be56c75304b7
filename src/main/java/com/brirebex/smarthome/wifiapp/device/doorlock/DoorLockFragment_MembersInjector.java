/*
 * Assigns a presenter directly to the fragment's package-visible mDoorLockPresenter field.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

public final class DoorLockFragment_MembersInjector implements kf.b_2<DoorLockFragment> {
  public static void injectPresenter(DoorLockFragment instance, DoorLockPresenter presenter) {
    instance.mDoorLockPresenter = presenter;
  }
}
