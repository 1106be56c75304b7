/*
 * Runs setupListeners on an already built DoorLockPresenter.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

public final class DoorLockPresenterMembersInjector implements kf.b_2<DoorLockPresenter> {
  public static void injectSetupListeners(DoorLockPresenter instance) {
    instance.setupListeners();
  }
}
