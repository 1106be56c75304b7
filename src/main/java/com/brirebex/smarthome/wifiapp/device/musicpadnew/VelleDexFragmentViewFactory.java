/*
 * Hands VelleDexActivityComponent the fragment module's velledex.VelleDexView, throwing a
 * NullPointerException with the shown message when the module holds no view.
 */
package com.brirebex.smarthome.wifiapp.device.musicpadnew;

import dagger.internal.Preconditions;

import velledex.VelleDexView;

public final class VelleDexFragmentViewFactory implements kf.b_2<VelleDexView> {
  public static VelleDexView proxyProvideView(VelleDexFragmentModule instance) {
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
