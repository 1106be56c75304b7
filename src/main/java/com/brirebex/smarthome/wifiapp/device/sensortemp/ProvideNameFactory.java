/*
 * Supplies the device name from SensorTempPresenterModule.getName, which returns the module's
 * deviceKey; it is read on every get, and a null value throws NullPointerException, which stops
 * presenter construction.
 */
package com.brirebex.smarthome.wifiapp.device.sensortemp;

import dagger.internal.Factory;

public final class ProvideNameFactory implements Factory<String> {
  private final SensorTempPresenterModule module;

  public ProvideNameFactory(SensorTempPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<String> create(SensorTempPresenterModule module) {
    return new ProvideNameFactory(module);
  }

  @Override
  public String get() {
    String provided = module.getName();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
