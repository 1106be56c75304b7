/*
 * Returns the module's view for injection; a null from provideView throws NullPointerException, so
 * the presenter is never built without a view.
 */
package com.brirebex.smarthome.wifiapp.device.sixseriesscreen;

import dagger.internal.Preconditions;

import sixseries.SixSeriesScreenView;

public final class SixSeriesScreenModule_ProvideViewFactory implements kf.b_2<SixSeriesScreenView> {
  public static SixSeriesScreenView proxyProvideView(SixSeriesScreenModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
