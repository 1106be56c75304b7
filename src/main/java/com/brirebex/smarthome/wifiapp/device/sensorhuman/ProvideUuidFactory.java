/*
 * Reads the device uuid from the module and throws NullPointerException with a fixed message if it
 * is null.
 */
package com.brirebex.smarthome.wifiapp.device.sensorhuman;

import dagger.internal.Preconditions;

public final class ProvideUuidFactory implements lf.b_2<String>  {

  public static String provideUuid(SensorHumanModule module) {
    return Preconditions.checkNotNull(module.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
