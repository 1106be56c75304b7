package com.brirebex.smarthome.wifiapp.device.sensorpm.tempchart;

/**
 * What DaggerSensorTempChartComponent hands back: injects the screen with its presenter.
 */
public interface SensorTempChartComponent {

    void inject(SensorTempChartFragment fragment);
}
