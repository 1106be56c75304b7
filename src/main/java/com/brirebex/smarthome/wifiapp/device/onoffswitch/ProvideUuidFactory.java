package com.brirebex.smarthome.wifiapp.device.onoffswitch;

public final class ProvideUuidFactory implements lf.b_2<String> {

  public static String provideUuid(OnoffSwitch2Module instance) {
    return lf.d_2.c(
       instance.provideUUID(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
