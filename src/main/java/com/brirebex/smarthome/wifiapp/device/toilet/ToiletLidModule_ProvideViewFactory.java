package com.brirebex.smarthome.wifiapp.device.toilet;

import app.toilet.ToiletLidView;

/**
 * Hands the module's view to the presenter constructor.
 */
public final class ToiletLidModule_ProvideViewFactory implements lf.b_2<ToiletLidView> {
  public static ToiletLidView provideView(ToiletLidModule instance) {
    return lf.d_2.c(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
