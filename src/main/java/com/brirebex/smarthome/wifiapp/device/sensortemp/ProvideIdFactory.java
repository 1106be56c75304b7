/*
 * Supplies the device id held by SensorTempPresenterModule to the graph as a boxed Long; the
 * module is read again on every get, so nothing is cached here.
 */
package com.brirebex.smarthome.wifiapp.device.sensortemp;

import dagger.internal.Factory;

public final class ProvideIdFactory implements Factory<Long> {
  private final SensorTempPresenterModule module;

  public ProvideIdFactory(SensorTempPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<Long> create(SensorTempPresenterModule module) {
    return new ProvideIdFactory(module);
  }

  @Override
  public Long get() {
    Long provided = module.getId();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
