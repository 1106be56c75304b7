/*
 * Single-method contract that the component implements to give a floor-heating fragment its
 * presenter.
 */
package com.brirebex.smarthome.wifiapp.device.electricfloorheating;

interface ElectricFloorHeatingInjector {

  void inject(ElectricFloorHeatingFragment view);


}
