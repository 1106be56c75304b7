/*
 * Hands VelleDexFragmentComponent the activity module's TimeFormatter.VelleDexView, throwing a
 * NullPointerException with the shown message when the module holds no view.
 */
package com.brirebex.smarthome.wifiapp.device.musicpadnew;

import dagger.internal.Preconditions;

public final class VelleDexActivityViewFactory implements kf.b_2<TimeFormatter.VelleDexView> {
  public static TimeFormatter.VelleDexView proxyProvideView(VelleDexActivityModule instance) {
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
