/*
 * Provides the UUID of a TYSlotPowerCountModule; the instance get and the static provideUuid
 * return the same value.
 */
package com.brirebex.smarthome.wifiapp.device.tyslot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TYSlotPowerCountUuidFactory implements Factory<String> {
  private final TYSlotPowerCountModule module;

  public TYSlotPowerCountUuidFactory(TYSlotPowerCountModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideUuid(module);
  }

  public static String provideUuid(TYSlotPowerCountModule module) {
    // Null is rejected here with NullPointerException carrying this message, so dependents may
    // assume a non-null UUID.
    return Preconditions.checkNotNull(
        module.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
