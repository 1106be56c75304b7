package com.brirebex.smarthome.wifiapp.device.doorlock;

public final class ActivityModule2 implements lf.b_2<DoorLockFunctions.DoorLockView> {
  /**
   * Static provider returning the view held by the given DoorLockModule.
   */
  public static DoorLockFunctions.DoorLockView provideView(DoorLockModule instance) {
    return lf.d_2.c(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
