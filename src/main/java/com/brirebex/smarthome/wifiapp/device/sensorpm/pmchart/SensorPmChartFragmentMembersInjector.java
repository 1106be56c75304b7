/*
 * Puts a presenter into the fragment's sensorTempPresenter field. The argument is cast from
 * Object, so anything else fails with ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.pmchart;

import dagger.MembersInjector;

public final class SensorPmChartFragmentMembersInjector implements kf.b_2<SensorPmChartFragment> {
  public static void injectMembers(SensorPmChartFragment instance, Object sensorTempPresenter) {
    instance.sensorTempPresenter = (SensorPmChartPresenter) sensorTempPresenter;
  }
}
