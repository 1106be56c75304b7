package com.brirebex.smarthome.wifiapp.device.sensorcommon;

import app.device.component.DeviceComponent;

public final class SensorCommonViewProvider implements lf.b_2<DeviceComponent> {

  /**
   * Returns the view held by the module. The factory later casts it back to DeviceComponent.
   */
  public static DeviceComponent provideView(SensorCommonModule instance) {
    return lf.d_2.c(instance.getView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
