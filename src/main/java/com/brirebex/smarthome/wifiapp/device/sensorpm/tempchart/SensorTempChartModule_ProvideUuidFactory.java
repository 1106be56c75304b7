/*
 * Reads the module's UUID for injection and throws NullPointerException with a message when
 * provideUUID returns null, so the presenter is never built with a null UUID.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.tempchart;

import dagger.internal.Preconditions;

public final class SensorTempChartModule_ProvideUuidFactory implements kf.b_2<String> {
  public static String proxyProvideUuid(SensorTempChartModule instance) {
    return Preconditions.checkNotNull(
        instance.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
