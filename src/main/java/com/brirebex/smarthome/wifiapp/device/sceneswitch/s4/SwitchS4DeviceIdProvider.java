/*
 * Supplies the device id held by a SwitchS4PresenterModule on each get() call, for use as the
 * first argument when a SwitchS4Presenter is constructed.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s4;

import dagger.internal.Factory;

public final class SwitchS4DeviceIdProvider implements Factory<Long> {
  private final SwitchS4PresenterModule module;

  public SwitchS4DeviceIdProvider(SwitchS4PresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {  
    Long provided = module.provideDeviceId();
    // provideDeviceId returns a primitive long, so the boxed value cannot be null and this branch
    // cannot be reached.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Long> create(SwitchS4PresenterModule module) {  
    return new SwitchS4DeviceIdProvider(module);
  }
}
