/*
 * Reads the module's UUID for the presenter and throws a NullPointerException with a message if it
 * is null.
 */
package com.brirebex.smarthome.wifiapp.device.fancontrol;

import dagger.internal.Preconditions;

public final class FanControlModule_ProvideUuidFactory implements lf.b_2<String> {

  public static String provideUuid(FanControlModule module) {
    return Preconditions.checkNotNull(
        module.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
