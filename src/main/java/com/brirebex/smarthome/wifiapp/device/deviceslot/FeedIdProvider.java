/*
 * Supplies the feed id of a SlotPresenterModule as a boxed Long for injection into the slot
 * presenter. The value is read from the module on each get and matches the feedId that
 * SlotFragment passed to the module.
 */
package com.brirebex.smarthome.wifiapp.device.deviceslot;

import dagger.internal.Factory;

public final class FeedIdProvider implements Factory<Long> {
  private final SlotPresenterModule slotPresenterModule;

  public FeedIdProvider(final SlotPresenterModule slotPresenterModule) {

    assert slotPresenterModule != null;

    this.slotPresenterModule = slotPresenterModule;
  }

  public static Factory<Long> create(final SlotPresenterModule slotPresenterModule) {
    return new FeedIdProvider(slotPresenterModule);
  }

  @SuppressWarnings("all")
  @Override
  public Long get() {
    // getFeedId returns a primitive long, and it is autoboxed here to the Long this factory must
    // return.
    Long feedId = slotPresenterModule.getFeedId();
    if (feedId == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return feedId;
  }
}
