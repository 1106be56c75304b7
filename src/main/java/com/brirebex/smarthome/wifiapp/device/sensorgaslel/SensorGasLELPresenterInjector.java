/*
 * Casts the instance to SensorGasLELPresenter and runs its setupListeners, which completes setup
 * after construction.
 */
package com.brirebex.smarthome.wifiapp.device.sensorgaslel;

public final class SensorGasLELPresenterInjector implements kf.b_2<SensorGasLELPresenter> {
  public static void injectMembers(Object instance) {
    ((SensorGasLELPresenter) instance).setupListeners();
  }
}
