/*
 * Returns the module's uuid, but throws a NullPointerException with the quoted message if the uuid
 * is null, instead of passing null on.
 */
package com.brirebex.smarthome.wifiapp.device.clothingcarenew;

import dagger.internal.Preconditions;

public final class ClothingCareModule_ProvideUUIDFactory implements lf.b_2<String> {
  public static String provideUUID(ClothingCareModule module) {
    return Preconditions.checkNotNull(module.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
