/*
 * Reads the DeviceComponent view from a SensorCommonModule, failing with NullPointerException when
 * the module holds no view, so a presenter never receives a null view.
 */
package com.brirebex.smarthome.wifiapp.device.sensorcommon;

import app.device.component.DeviceComponent;
import dagger.internal.Preconditions;

public final class SensorCommonViewProvider implements lf.b_2<DeviceComponent> {

  public static DeviceComponent provideView(SensorCommonModule instance) {
    return Preconditions.checkNotNull(instance.getView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
