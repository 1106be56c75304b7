/*
 * Supplies the device id held by the module as a dagger Factory, with get boxing the module's
 * primitive long into a Long on each call. The constructor's module check is an assert, so it
 * takes effect only when assertions are enabled.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import dagger.internal.Factory;

public final class DeviceIdFactory implements Factory<Long> {
  private final ControlCenterZigbeeModule module;

  public DeviceIdFactory(ControlCenterZigbeeModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<Long> create(ControlCenterZigbeeModule module) {
    return new DeviceIdFactory(module);
  }

  @Override
  public Long get() {
    Long provided = module.getDeviceId();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
