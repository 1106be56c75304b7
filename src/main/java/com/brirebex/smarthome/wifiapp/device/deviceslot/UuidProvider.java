/*
 * Supplies the uuid string held by a SlotPresenterModule for injection into the slot presenter.
 * The value is read from the module on every get. A null uuid makes get throw instead of returning
 * null.
 */
package com.brirebex.smarthome.wifiapp.device.deviceslot;

import dagger.internal.Factory;

public final class UuidProvider implements Factory<String> {
  private final SlotPresenterModule slotPresenterModule;

  public UuidProvider(final SlotPresenterModule slotPresenterModule) {

    assert slotPresenterModule != null;

    this.slotPresenterModule = slotPresenterModule;
  }

  public static Factory<String> create(final SlotPresenterModule slotPresenterModule) {
    return new UuidProvider(slotPresenterModule);
  }

  @SuppressWarnings("all")
  @Override
  public String get() {
    // This is the uuidOrNo that SlotFragment.createPresenter passed to the module's constructor.
    String uuid = slotPresenterModule.getUuid();
    if (uuid == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return uuid;
  }
}
