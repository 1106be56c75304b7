/*
 * Supplies the StatisticsView held by a TYSlotFragmentModule; get simply delegates to the static
 * provideView.
 */
package com.brirebex.smarthome.wifiapp.device.tyslot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.slot.StatisticsView;

public final class TYSlotFragmentViewFactory implements Factory<StatisticsView> {
  private final TYSlotFragmentModule module;

  public TYSlotFragmentViewFactory(TYSlotFragmentModule module) {
    this.module = module;
  }

  @Override
  public StatisticsView get() {
    return provideView(module);
  }

  public static StatisticsView provideView(TYSlotFragmentModule module) {
    // Throws NullPointerException if the module's view is null, so callers of this factory never
    // receive a null view.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
