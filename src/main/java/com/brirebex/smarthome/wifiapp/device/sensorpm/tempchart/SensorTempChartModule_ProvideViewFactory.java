/*
 * Reads the module's view for injection and fails with NullPointerException if provideView returns
 * null, so a null view stops the injection here instead of reaching the presenter.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.tempchart;

import dagger.internal.Preconditions;

import deviceview.DeviceStreamView;

public final class SensorTempChartModule_ProvideViewFactory implements kf.b_2<DeviceStreamView> {
  public static DeviceStreamView proxyProvideView(SensorTempChartModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
