/*
 * Adapts the module's device id into a Dagger factory. Each get() reads the id from the module and
 * returns it as a Long, throwing NullPointerException if the result is null.
 */
package com.brirebex.smarthome.wifiapp.device.curtain;

import dagger.internal.Factory;

/**
 * Provides the device id held by CurtainPresenterModule.
 */
public final class DeviceIdProviderFactory implements Factory {
    private final CurtainPresenterModule module;

    public DeviceIdProviderFactory(CurtainPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<Long> create(CurtainPresenterModule module) {
    return new DeviceIdProviderFactory(module);
  }

  public Long provideDeviceId() {
      // getDeviceId returns a primitive long, so this assignment autoboxes it; an id of 42, for
      // example, becomes Long.valueOf(42).
      Long provided = module.getDeviceId();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  @Override
  public Object get() {
    return provideDeviceId();
  }
}
