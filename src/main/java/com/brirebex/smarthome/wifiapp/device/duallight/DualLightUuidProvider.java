package com.brirebex.smarthome.wifiapp.device.duallight;

public final class DualLightUuidProvider implements lf.b_2<String> {

  /**
   * Supplies the module's uuid to each presenter the component builds.
   */
  public static String provideUuid(DualLightModule module) {
    return lf.d_2.c(module.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
