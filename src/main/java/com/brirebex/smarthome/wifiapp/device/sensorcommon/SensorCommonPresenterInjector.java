/*
 * Completes a new presenter by calling its setupListeners; the argument must be a
 * SensorCommonPresenter.
 */
package com.brirebex.smarthome.wifiapp.device.sensorcommon;

public final class SensorCommonPresenterInjector implements kf.b_2<SensorCommonPresenter> {

  public static void injectMembers(Object instance) {
    ((SensorCommonPresenter) instance).setupListeners();
  }
}
