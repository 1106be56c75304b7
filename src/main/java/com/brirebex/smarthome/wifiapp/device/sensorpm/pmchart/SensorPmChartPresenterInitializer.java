/*
 * Runs the presenter's setupListeners once the presenter has been constructed, before it is
 * injected.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.pmchart;

public final class SensorPmChartPresenterInitializer implements kf.b_2<SensorPmChartPresenter> {
  public static void initialize(SensorPmChartPresenter instance) {
    instance.setupListeners();
  }
}
