/*
 * Reads the UUID from a SensorCommonModule and throws NullPointerException with the given message
 * when it is null.
 */
package com.brirebex.smarthome.wifiapp.device.sensorcommon;

import dagger.internal.Preconditions;

public final class SensorCommonUuidProvider implements lf.b_2<String> {

  public static String provideUuid(SensorCommonModule instance) {
    return Preconditions.checkNotNull(instance.provideUUID(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
