package com.brirebex.smarthome.wifiapp.device.sensorpm.pmchart;

/**
 * What DaggerSensorPmChartComponent hands back: injects the screen with its presenter.
 */
public interface SensorPmChartComponent {

    void inject(SensorPmChartFragment fragment);
}
