/*
 * Declares the single injection call that DaggerSensorCommonComponent implements for
 * SensorCommonFragment.
 */
package com.brirebex.smarthome.wifiapp.device.sensorcommon;

interface SensorCommonComponent {

  void injectFragment(SensorCommonFragment fragment);
}
