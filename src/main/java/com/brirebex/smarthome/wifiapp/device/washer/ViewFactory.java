/*
 * Supplies the module's AirControlMessageView for building the presenter; a null view from the
 * module is rejected with a NullPointerException carrying the message below.
 */
package com.brirebex.smarthome.wifiapp.device.washer;

import lf.b_2;
import dagger.internal.Preconditions;

import device.view.AirControlMessageView;

public final class ViewFactory implements b_2<AirControlMessageView> {
  public static AirControlMessageView providesView(WasherModule instance) {
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
