/*
 * Returns the UUID held by ClothingCarePresenterDeps, or throws NullPointerException with the
 * given message when it is null.
 */
package com.brirebex.smarthome.wifiapp.device.refrigerator;

import dagger.internal.Preconditions;

public final class DeviceUuidFactory implements lf.b_2<String> {
  public static String provideUuid(ClothingCarePresenterDeps module) {
    return Preconditions.checkNotNull(
        module.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
