/*
 * Reads the uuid from the module and throws NullPointerException if it is null. The presenter
 * therefore never receives a null uuid through this path.
 */
package com.brirebex.smarthome.wifiapp.device.electricfloorheating;

import lf.b_2;
import dagger.internal.Preconditions;

public final class ProvideUuidFactory implements b_2<String> {
  public static String provideUuid(ElectricFloorHeatingModule instance) {
    return Preconditions.checkNotNull(instance.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
