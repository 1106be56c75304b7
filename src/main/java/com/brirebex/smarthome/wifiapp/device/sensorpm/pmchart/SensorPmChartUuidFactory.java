/*
 * Reads the UUID from the module. If it is null, throws NullPointerException with a message.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.pmchart;

import dagger.internal.Preconditions;

import di.provider.ScopedProvider;

public final class SensorPmChartUuidFactory implements kf.b_2<String> {
  public static String provideUuid(SensorPmChartModule instance) {
    return Preconditions.checkNotNull(instance.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
