/*
 * Supplies the feed id held by a SlotModuleBase as a boxed Long for injection. The value is read
 * from the module on every get, so it always matches the id the module was constructed with.
 */
package com.brirebex.smarthome.wifiapp.device.devicecontrol;

import dagger.internal.Factory;

public final class FeedIdProvider implements Factory<Long> {
  private final SlotModuleBase slotModuleBase;

  public FeedIdProvider(final SlotModuleBase slotModuleBase) {

    assert slotModuleBase != null;

    this.slotModuleBase = slotModuleBase;
  }

  public static Factory<Long> create(final SlotModuleBase slotModuleBase) {
    return new FeedIdProvider(slotModuleBase);
  }

  @SuppressWarnings("all")
  @Override
  public Long get() {
    // getFeedId returns a primitive long, which is autoboxed here into the Long this factory must
    // return.
    Long feedId = slotModuleBase.getFeedId();
    if (feedId == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return feedId;
  }
}
