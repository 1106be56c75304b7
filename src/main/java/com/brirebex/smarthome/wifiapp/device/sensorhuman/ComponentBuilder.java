package com.brirebex.smarthome.wifiapp.device.sensorhuman;

/**
 * What SensorHumanComponent hands back: injects the screen with its presenter.
 */
public interface ComponentBuilder {

    void inject(SensorHumanFragment sensorFragment);
}
