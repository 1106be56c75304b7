package com.brirebex.smarthome.wifiapp.device.led;

public final class LedUuidModule implements lf.b_2<String> {
  /**
   * Reads the uuid from the module for the presenter factory.
   */
  public static String proxyProvideUuid(LedModule instance) {
    return lf.d_2.c(instance.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
