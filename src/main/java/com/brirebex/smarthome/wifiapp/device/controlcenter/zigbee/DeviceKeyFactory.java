/*
 * Supplies the module's device key as a dagger Factory, reading it again on each get call. A null
 * key throws NullPointerException instead of being returned, and the constructor's module check is
 * an assert, active only with assertions enabled.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import dagger.internal.Factory;

public final class DeviceKeyFactory implements Factory<String> {
  private final ControlCenterZigbeeModule module;

  public DeviceKeyFactory(ControlCenterZigbeeModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<String> create(ControlCenterZigbeeModule module) {
    return new DeviceKeyFactory(module);
  }

  @Override
  public String get() {
    String provided = module.getDeviceKey();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
