/*
 * Assigns a presenter directly to the fragment's package-private presenter field, with no null
 * check.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm;

import rb.SensorPmPresenter;

public final class SensorPmFragment_MembersInjector implements kf.b_2<SensorPmFragment> {
  public static void injectPresenter(SensorPmFragment instance, SensorPmPresenter presenter) {
    instance.presenter = presenter;
  }
}
