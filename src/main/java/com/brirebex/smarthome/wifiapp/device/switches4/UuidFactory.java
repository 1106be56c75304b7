/*
 * Returns the module's UUID and throws NullPointerException with the given message when the module
 * holds null.
 */
package com.brirebex.smarthome.wifiapp.device.switches4;

import dagger.internal.Preconditions;

public final class UuidFactory implements lf.b_2<String> {
  public static String provideUUID(Switches4Module module) {
    return Preconditions.checkNotNull(module.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
