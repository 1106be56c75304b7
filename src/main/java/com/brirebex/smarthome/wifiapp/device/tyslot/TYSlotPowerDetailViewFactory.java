/*
 * Returns the TYSlotPowerCountView of a TYSlotPowerDetailModule; the component calls the static
 * provideView each time it builds a presenter.
 */
package com.brirebex.smarthome.wifiapp.device.tyslot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.slot.TYSlotPowerCountView;

public final class TYSlotPowerDetailViewFactory implements Factory<TYSlotPowerCountView> {
  private final TYSlotPowerDetailModule module;

  public TYSlotPowerDetailViewFactory(TYSlotPowerDetailModule module) {
    this.module = module;
  }

  @Override
  public TYSlotPowerCountView get() {
    return provideView(module);
  }

  public static TYSlotPowerCountView provideView(TYSlotPowerDetailModule module) {
    // A null view throws NullPointerException here, which aborts presenter construction in the
    // component.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
