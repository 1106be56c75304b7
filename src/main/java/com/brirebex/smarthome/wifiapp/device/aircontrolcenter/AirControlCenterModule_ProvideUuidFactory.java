package com.brirebex.smarthome.wifiapp.device.aircontrolcenter;

public final class AirControlCenterModule_ProvideUuidFactory implements lf.b_2<String> {

  /**
   * Supplies the uuid given to the module's constructor as the presenter's uuid argument.
   */
  public static String provideUuid(AirControlCenterModule airControlCenterModule) {
    return lf.d_2.c(
        airControlCenterModule.provideUUID(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
