/*
 * Returns the module's uuid for ClothingCareComponentImpl and throws NullPointerException with a
 * fixed message when it is null.
 */
package com.brirebex.smarthome.wifiapp.device.clothingcare;

import lf.b_2;
import dagger.internal.Preconditions;

public final class ClothingCareUuidProvider implements b_2<String> {
  public static String provideUUID(ClothingCareViewModule instance) {
    return Preconditions.checkNotNull(instance.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
