/*
 * Returns the UUID of a TYSlotPowerDetailModule; DaggerTYSlotPowerDetailComponent calls the static
 * provideUuid rather than creating an instance.
 */
package com.brirebex.smarthome.wifiapp.device.tyslot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TYSlotPowerDetailUuidFactory implements Factory<String> {
  private final TYSlotPowerDetailModule module;

  public TYSlotPowerDetailUuidFactory(TYSlotPowerDetailModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideUuid(module);
  }

  public static String provideUuid(TYSlotPowerDetailModule module) {
    // Throws NullPointerException with this message if the module holds no UUID.
    return Preconditions.checkNotNull(
        module.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
