/*
 * Supplies the module's uuid for presenter construction, and fails with a NullPointerException
 * when the module returns null.
 */
package com.brirebex.smarthome.wifiapp.device.duallight;

import dagger.internal.Preconditions;

public final class DualLightUuidProvider implements lf.b_2<String> {

  public static String provideUuid(DualLightModule module) {
    return Preconditions.checkNotNull(module.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
