/*
 * Returns the SlotModule's view for SlotComponent, throwing NullPointerException with a message
 * rather than passing a null view on.
 */
package com.brirebex.smarthome.wifiapp.device.slot;

import app.device.slot.SlotView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SlotViewFactory implements kf.b_2<SlotView> {
  public static SlotView provideView(SlotModule instance) {
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
