/*
 * Stores a presenter in a LogFragment, casting it to SensorHumanPresenter; any other type throws
 * ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.log;

public final class LogFragmentMembersInjector implements kf.b_2<LogFragment> {
  public static void injectPresenter(LogFragment instance, Object o) {
    instance.sensorPresenter = (SensorHumanPresenter) o;
  }
}
