/*
 * Reads the view from the module and throws NullPointerException if it is null. The presenter
 * therefore never receives a null view through this path.
 */
package com.brirebex.smarthome.wifiapp.device.electricfloorheating;

import devices.DeviceView;

import lf.b_2;
import dagger.internal.Preconditions;

public final class ProvideViewFactory implements b_2<DeviceView> {
  public static DeviceView provideView(ElectricFloorHeatingModule instance) {
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
