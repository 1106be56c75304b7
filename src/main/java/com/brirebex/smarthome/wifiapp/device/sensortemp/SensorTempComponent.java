/*
 * Injection contract implemented by DaggerSensorTempComponent; inject fills a SensorTempFragment's
 * presenter.
 */
package com.brirebex.smarthome.wifiapp.device.sensortemp;

interface SensorTempComponent {

    void inject(SensorTempFragment fragment);

}
