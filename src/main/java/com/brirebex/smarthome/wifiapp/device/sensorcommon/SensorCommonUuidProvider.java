package com.brirebex.smarthome.wifiapp.device.sensorcommon;

public final class SensorCommonUuidProvider implements lf.b_2<String> {

  /**
   * Supplies the module's uuid as the presenter's second constructor argument.
   */
  public static String provideUuid(SensorCommonModule instance) {
    return lf.d_2.c(instance.provideUUID(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
