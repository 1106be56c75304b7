/*
 * Declares the single entry point that fills a SensorHumanFragment's injected fields.
 */
package com.brirebex.smarthome.wifiapp.device.sensorhuman;

interface SensorHumanInjector {
    void inject(SensorHumanFragment fragment);
}
