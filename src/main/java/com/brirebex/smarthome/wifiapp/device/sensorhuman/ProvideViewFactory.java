/*
 * Returns the view held by the module, failing with NullPointerException when it is null, so the
 * presenter never receives a null view from here.
 */
package com.brirebex.smarthome.wifiapp.device.sensorhuman;

import dagger.internal.Preconditions;
import device.commands.AirControlCommands;

public final class ProvideViewFactory implements lf.b_2<AirControlCommands>  {

  public static AirControlCommands provideView(SensorHumanModule module) {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
