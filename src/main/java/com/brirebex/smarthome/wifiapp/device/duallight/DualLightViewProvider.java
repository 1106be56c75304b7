/*
 * Supplies the module's view for presenter construction; a null view stops construction with a
 * NullPointerException carrying the given message.
 */
package com.brirebex.smarthome.wifiapp.device.duallight;

import dagger.internal.Preconditions;
import music.pad.VelleDexView;

public final class DualLightViewProvider implements lf.b_2<VelleDexView> {

  public static VelleDexView provideView(DualLightModule module) {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
