/*
 * Writes a presenter directly into the fragment's package-private field, casting it to
 * SensorHumanPresenter first.
 */
package com.brirebex.smarthome.wifiapp.device.sensorhuman;

public final class SensorHumanFragment_MembersInjector implements kf.b_2<SensorHumanFragment> {

  public static void injectPresenter(SensorHumanFragment instance, Object presenter) {
    instance.sensorHumanPresenter = (SensorHumanPresenter) presenter;
  }
}
