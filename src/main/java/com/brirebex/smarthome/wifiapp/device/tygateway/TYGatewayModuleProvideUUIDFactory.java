/*
 * Reads the uuid from a TYGatewayModule and throws NullPointerException with a message if it is
 * null.
 */
package com.brirebex.smarthome.wifiapp.device.tygateway;

import lf.b_2;
import dagger.internal.Preconditions;

public final class TYGatewayModuleProvideUUIDFactory implements b_2<String> {
  public static String provideUUID(TYGatewayModule instance) {
    return Preconditions.checkNotNull(
        instance.provideUUID(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
