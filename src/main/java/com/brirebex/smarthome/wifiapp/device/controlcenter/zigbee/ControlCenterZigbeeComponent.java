/*
 * Declares the single injection entry point that fills in the fragment's dependencies.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

public interface ControlCenterZigbeeComponent {

    void inject(ControlCenterZigbeeFragment fragment);

}
