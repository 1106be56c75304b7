/*
 * Assigns a presenter to a fragment's presenter field; the cast throws ClassCastException for any
 * other type.
 */
package com.brirebex.smarthome.wifiapp.device.sensorcommon;

public final class SensorCommonFragmentInjector implements kf.b_2<SensorCommonFragment> {

  public static void injectPresenter(SensorCommonFragment instance,
      Object presenter) {
    instance.presenter = (SensorCommonPresenter) presenter;
  }
}
