/*
 * Gives the component the module's UUID, and throws a NullPointerException with a fixed message if
 * that UUID is null.
 */
package com.brirebex.smarthome.wifiapp.device.curtain;

import dagger.internal.Preconditions;

public final class CurtainUuidFactory implements lf.b_2<String> {
  public static String proxyProvideUuid(CurtainModule instance) {
    return Preconditions.checkNotNull(
        instance.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
