/*
 * Runs setupListeners on an object that must be a SensorHumanPresenter, otherwise the cast throws.
 */
package com.brirebex.smarthome.wifiapp.device.sensorhuman;

public final class PresenterMembersInjector implements kf.b_2<SensorHumanPresenter> {

  public static void callSetupListeners(Object instance) {
    ((SensorHumanPresenter) instance).setupListeners();
  }
}
