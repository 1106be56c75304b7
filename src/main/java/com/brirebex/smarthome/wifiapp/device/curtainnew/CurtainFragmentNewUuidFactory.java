/*
 * Gives the component the module's UUID, throwing a NullPointerException with a fixed message
 * instead of passing on a null.
 */
package com.brirebex.smarthome.wifiapp.device.curtainnew;

import dagger.internal.Preconditions;

public final class CurtainFragmentNewUuidFactory implements lf.b_2<String> {
  public static String proxyProvideUuid(CurtainFragmentNewModule instance) {
    return Preconditions.checkNotNull(
        instance.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
