/*
 * Adapts the module's device name into a Dagger factory. Each get() reads the name from the module
 * again and returns it.
 */
package com.brirebex.smarthome.wifiapp.device.curtain;

import dagger.internal.Factory;

/**
 * Provides the device name held by CurtainPresenterModule.
 */
public final class DeviceNameProviderFactory implements Factory {
  private final CurtainPresenterModule module;

  public DeviceNameProviderFactory(CurtainPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<String> create(CurtainPresenterModule module) {
    return new DeviceNameProviderFactory(module);
  }

  public String provideDeviceName() {
    String provided = module.getDeviceName();
    // A null name from the module fails here with NullPointerException instead of reaching the
    // presenter constructor.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  @Override
  public Object get() {
    return provideDeviceName();
  }
}
