/*
 * Runs setupListeners on an instance that must be a SensorHumanPresenter, or the cast throws
 * ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.log;

public final class SensorPresenterMembersInjector implements kf.b_2<SensorHumanPresenter> {

  public static void injectSetupListeners(Object instance) {
      ((SensorHumanPresenter) instance).setupListeners();
  }
}
