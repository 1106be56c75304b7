/*
 * Returns the module's view, throwing a NullPointerException with the given message if it is null,
 * so a null view is never returned.
 */
package com.brirebex.smarthome.wifiapp.device.onoffswitch;

import app.switches.view.SwitchDetailView;
import dagger.internal.Preconditions;

public final class OnoffSwitch4Module_ProvideViewFactory implements lf.b_2<SwitchDetailView> {
  public static SwitchDetailView provideView(OnoffSwitch4Module instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
