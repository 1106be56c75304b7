/*
 * Supplies the SlotContract.SlotView held by a SlotPresenterModule for injection into the slot
 * presenter. The view is read from the module on every get. A null view throws instead of reaching
 * the presenter.
 */
package com.brirebex.smarthome.wifiapp.device.deviceslot;

import dagger.internal.Factory;

public final class SlotViewProvider implements Factory<SlotContract.SlotView> {
  private final SlotPresenterModule slotPresenterModule;

  public SlotViewProvider(final SlotPresenterModule slotPresenterModule) {

    assert slotPresenterModule != null;

    this.slotPresenterModule = slotPresenterModule;
  }

  public static Factory<SlotContract.SlotView> create(final SlotPresenterModule slotPresenterModule) {
    return new SlotViewProvider(slotPresenterModule);
  }

  @SuppressWarnings("all")
  @Override
  public SlotContract.SlotView get() {
    SlotContract.SlotView view = slotPresenterModule.getView();
    // Reports the missing view right away, rather than letting the presenter fail later on its
    // first view callback.
    if (view == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return view;
  }
}
