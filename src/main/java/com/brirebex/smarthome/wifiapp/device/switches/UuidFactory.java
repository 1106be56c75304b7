/*
 * Adapts Switches1PresenterModule.provideUuid() to a provider and asks the module again on each
 * get().
 */
package com.brirebex.smarthome.wifiapp.device.switches;

import dagger.internal.Factory;

public final class UuidFactory implements Factory<String> {
  private final Switches1PresenterModule module;

  public UuidFactory(Switches1PresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    String provided = module.provideUuid();
    // A null uuid stops here with a NullPointerException instead of reaching the presenter
    // constructor.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<String> create(Switches1PresenterModule module) {
    return new UuidFactory(module);
  }
}
