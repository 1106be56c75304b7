package com.brirebex.smarthome.wifiapp.device.clothingcare;

import lf.b_2;
import lf.d_2;

/**
 * Static helper; supplies the uuid that is the presenter's second constructor argument.
 */
public final class ClothingCareUuidProvider implements b_2<String> {
  public static String provideUUID(ClothingCareViewModule instance) {
    return d_2.c(instance.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
