/*
 * Supplies the uuid string held by a SlotModuleBase for injection. The value is read from the
 * module on every get. A null uuid makes get throw instead of returning null.
 */
package com.brirebex.smarthome.wifiapp.device.devicecontrol;

import dagger.internal.Factory;

public final class UuidProvider implements Factory<String> {
  private final SlotModuleBase slotModuleBase;

  public UuidProvider(final SlotModuleBase slotModuleBase) {

    assert slotModuleBase != null;

    this.slotModuleBase = slotModuleBase;
  }

  public static Factory<String> create(final SlotModuleBase slotModuleBase) {
    return new UuidProvider(slotModuleBase);
  }

  @SuppressWarnings("all")
  @Override
  public String get() {
    String uuid = slotModuleBase.getUuid();
    if (uuid == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return uuid;
  }
}
