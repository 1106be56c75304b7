/*
 * Supplies the UUID held by a TYSlotFragmentModule, either per call through get or statically
 * through provideUuid.
 */
package com.brirebex.smarthome.wifiapp.device.tyslot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TYSlotFragmentUuidFactory implements Factory<String> {
  private final TYSlotFragmentModule module;

  public TYSlotFragmentUuidFactory(TYSlotFragmentModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideUuid(module);
  }

  public static String provideUuid(TYSlotFragmentModule instance) {
    // A null UUID from the module throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        instance.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
