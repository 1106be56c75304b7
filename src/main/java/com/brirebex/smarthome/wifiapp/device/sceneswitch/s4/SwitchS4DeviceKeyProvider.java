/*
 * Supplies the device key string held by a SwitchS4PresenterModule on each get() call, for use as
 * the second argument when a SwitchS4Presenter is constructed.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s4;

import dagger.internal.Factory;

public final class SwitchS4DeviceKeyProvider implements Factory<String> {
  private final SwitchS4PresenterModule module;

  public SwitchS4DeviceKeyProvider(SwitchS4PresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {  
    String provided = module.provideDeviceKey();
    // A null key from the module fails here with NullPointerException, so the presenter is never
    // built with a missing key.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<String> create(SwitchS4PresenterModule module) {  
    return new SwitchS4DeviceKeyProvider(module);
  }
}
