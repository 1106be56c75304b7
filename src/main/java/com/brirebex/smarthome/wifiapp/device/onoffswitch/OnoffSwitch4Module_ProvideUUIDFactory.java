package com.brirebex.smarthome.wifiapp.device.onoffswitch;

public final class OnoffSwitch4Module_ProvideUUIDFactory implements lf.b_2<String> {
  /**
   * Same non-null rule as provideView, applied to the UUID.
   */
  public static String provideUUID(OnoffSwitch4Module instance) {
    return lf.d_2.c(
        instance.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
