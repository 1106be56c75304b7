/*
 * Returns the module's view for the presenter factory and throws NullPointerException when it is
 * null, so the presenter never gets a null view.
 */
package com.brirebex.smarthome.wifiapp.device.toilet;

import app.toilet.ToiletLidView;
import dagger.internal.Preconditions;

public final class ToiletLidModule_ProvideViewFactory implements lf.b_2<ToiletLidView> {
  public static ToiletLidView provideView(ToiletLidModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
