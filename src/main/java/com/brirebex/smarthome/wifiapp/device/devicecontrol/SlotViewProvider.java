/*
 * Supplies the SlidingWindowContract.View2 held by a SlotModuleBase for injection. The view is
 * read from the module on each get. A null view makes get throw, so a null is never passed on to
 * the objects built from it.
 */
package com.brirebex.smarthome.wifiapp.device.devicecontrol;

import dagger.internal.Factory;

public final class SlotViewProvider implements Factory<SlidingWindowContract.View2> {
  private final SlotModuleBase slotModuleBase;

  public SlotViewProvider(final SlotModuleBase slotModuleBase) {

    assert slotModuleBase != null;

    this.slotModuleBase = slotModuleBase;
  }

  public static Factory<SlidingWindowContract.View2> create(final SlotModuleBase slotModuleBase) {
    return new SlotViewProvider(slotModuleBase);
  }

  @SuppressWarnings("all")
  @Override
  public SlidingWindowContract.View2 get() {
    SlidingWindowContract.View2 view = slotModuleBase.getView();
    // Failing here points at the module's view rather than at a later NullPointerException inside
    // the presenter.
    if (view == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return view;
  }
}
