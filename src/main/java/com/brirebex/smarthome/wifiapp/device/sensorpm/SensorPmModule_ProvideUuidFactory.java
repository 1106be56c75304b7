/*
 * Reads the module's UUID for the presenter; a null UUID throws NullPointerException with the
 * message shown instead of being passed on.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm;

import dagger.internal.Preconditions;

public final class SensorPmModule_ProvideUuidFactory implements kf.b_2<String> {
  public static String provideUuid(SensorPmModule sensorPmModule) {
    return Preconditions.checkNotNull(sensorPmModule.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
