package com.brirebex.smarthome.wifiapp.device.centercontrol;

public final class SuperSwitchModule_ProvideUuidFactory implements lf.b_2<String> {

  /**
   * Supplies the uuid that was given to SuperSwitchModule as the presenter's uuid argument.
   */
  public static String provideUuid(SuperSwitchModule superSwitchModule) {
    return lf.d_2.c(
        superSwitchModule.provideUUID(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
