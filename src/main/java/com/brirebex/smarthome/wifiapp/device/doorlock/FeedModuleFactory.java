package com.brirebex.smarthome.wifiapp.device.doorlock;

public final class FeedModuleFactory implements lf.b_2<String> {
  /**
   * Static provider returning the uuid held by the given DoorLockModule.
   */
  public static String provideUuid(DoorLockModule module) {
    return lf.d_2.c(module.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
