/*
 * Returns the module's device view for injection; a null view fails at once with a
 * NullPointerException that carries the quoted message.
 */
package com.brirebex.smarthome.wifiapp.device.clothingcarenew;

import dagger.internal.Preconditions;
import wifi.WifiDeviceView;

public final class ClothingCareModule_ProvideViewFactory
    implements lf.b_2<WifiDeviceView> {
  public static WifiDeviceView provideView(ClothingCareModule module) {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
