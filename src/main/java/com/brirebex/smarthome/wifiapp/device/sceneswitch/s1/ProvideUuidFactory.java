/*
 * Supplies the uuid held by a SwitchS1PresenterModule as a Dagger Factory, asking the module again
 * on every get call.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s1;

import dagger.internal.Factory;

public final class ProvideUuidFactory implements Factory<String> {
  private final SwitchS1PresenterModule module;

  public ProvideUuidFactory(SwitchS1PresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    String uuid = module.getUuid();
    // A null uuid throws when get is called, not when the factory is created.
    if (uuid == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return uuid;
  }

  public static Factory<String> create(SwitchS1PresenterModule module) {
    return new ProvideUuidFactory(module);
  }
}
