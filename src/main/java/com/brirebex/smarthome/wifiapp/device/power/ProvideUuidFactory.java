/*
 * Supplies the uuid string to the presenter factory from the module's getUuid on every get(). A
 * null uuid makes get() throw NullPointerException when the presenter is built.
 */
package com.brirebex.smarthome.wifiapp.device.power;

import dagger.internal.Factory;

public final class ProvideUuidFactory implements Factory {
  private final Switches3PresenterModule module;

  public ProvideUuidFactory(Switches3PresenterModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<String> create(Switches3PresenterModule module) {
    return new ProvideUuidFactory(module);
  }

  public String get() {
    String uuid = module.getUuid();
    if (uuid == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return uuid;
  }
}
