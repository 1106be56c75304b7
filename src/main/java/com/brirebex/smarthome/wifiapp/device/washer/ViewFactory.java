package com.brirebex.smarthome.wifiapp.device.washer;

import lf.b_2;
import lf.d_2;

import device.view.AirControlMessageView;

public final class ViewFactory implements b_2<AirControlMessageView> {
  /**
   * Hands the module's view to the presenter as its view argument.
   */
  public static AirControlMessageView providesView(WasherModule instance) {
    return d_2.c(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
