package com.brirebex.smarthome.wifiapp.device.sensorgaslel;

/**
 * What SensorGasLELComponentImpl hands back: injects the screen with its presenter.
 */
public interface SensorGasLELComponent {

    void inject(SensorGasLELFragment fragment);
}
