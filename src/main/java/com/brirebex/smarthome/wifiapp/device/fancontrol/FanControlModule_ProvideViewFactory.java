/*
 * Returns the module's view for the presenter, throwing a NullPointerException with a message if
 * the module holds a null view.
 */
package com.brirebex.smarthome.wifiapp.device.fancontrol;

import aircontrol.presenter.AirControlView;
import dagger.internal.Preconditions;

public final class FanControlModule_ProvideViewFactory implements lf.b_2<AirControlView> {

  public static AirControlView provideView(FanControlModule module) {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
