/*
 * Puts a presenter into the fragment's presenter field, casting the Object argument to
 * SensorTempPresenter, so any other type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.tempchart;

public final class SensorTempChartFragment_MembersInjector
    implements kf.b_2<SensorTempChartFragment> {
  public static void injectPresenter(SensorTempChartFragment instance, Object presenter) {
    instance.presenter = (SensorTempPresenter) presenter;
  }
}
