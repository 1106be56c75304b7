package com.brirebex.smarthome.wifiapp.device.refrigerator;

import lf.d_2;

public final class DeviceUuidFactory implements lf.b_2<String> {
  public static String provideUuid(ClothingCarePresenterDeps module) {
    return d_2.c(
        module.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
