package com.brirebex.smarthome.wifiapp.device.led;

import control.VelleDexView;
import dagger.internal.Preconditions;

public final class LedViewModule implements lf.b_2<VelleDexView> {
  /**
   * Reads the view from the module for use when the VelleDexPresenter is created.
   */
  public static VelleDexView proxyProvideView(LedModule instance) {
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
