package com.brirebex.smarthome.wifiapp.device.manipulator;

public final class ManipulatorUuidProvider  implements lf.b_2<String> {
  /**
   * The injector gets the uuid through here, taken from the module's provideUUID.
   */
  public static String provideUuid(ManipulatorPresenterModule instance) {
    return lf.d_2.c(
        instance.provideUUID(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
