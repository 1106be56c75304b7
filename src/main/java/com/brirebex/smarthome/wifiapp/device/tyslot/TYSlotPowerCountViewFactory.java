/*
 * Provides the SlotView held by a TYSlotPowerCountModule, with get delegating to the static
 * provideView.
 */
package com.brirebex.smarthome.wifiapp.device.tyslot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.slot.SlotView;

public final class TYSlotPowerCountViewFactory implements Factory<SlotView> {
  private final TYSlotPowerCountModule module;

  public TYSlotPowerCountViewFactory(TYSlotPowerCountModule module) {
    this.module = module;
  }

  @Override
  public SlotView get() {
    return provideView(module);
  }

  public static SlotView provideView(TYSlotPowerCountModule module) {
    // A null view from the module throws NullPointerException here rather than being returned.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
