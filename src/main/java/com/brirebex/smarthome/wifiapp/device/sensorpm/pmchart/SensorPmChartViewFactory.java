/*
 * Returns the module's view. When the module holds none, it throws NullPointerException with a
 * message, so the component cannot build a presenter with a null view.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.pmchart;

import dagger.internal.Preconditions;

import di.provider.ScopedProvider;

import view.DeviceStreamLogsCallback;

public final class SensorPmChartViewFactory implements kf.b_2<DeviceStreamLogsCallback> {
  public static DeviceStreamLogsCallback provideView(SensorPmChartModule instance) {
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
