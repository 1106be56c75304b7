/*
 * Supplies the module's UUID for presenter creation and throws NullPointerException with the given
 * message when the module holds none.
 */
package com.brirebex.smarthome.wifiapp.device.led;

import dagger.internal.Preconditions;

public final class LedUuidModule implements lf.b_2<String> {
  public static String proxyProvideUuid(LedModule instance) {
    return Preconditions.checkNotNull(instance.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
