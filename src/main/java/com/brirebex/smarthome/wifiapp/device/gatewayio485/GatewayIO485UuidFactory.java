/*
 * Returns the module's uuid, throwing NullPointerException with a message when the module returns
 * null.
 */
package com.brirebex.smarthome.wifiapp.device.gatewayio485;

import dagger.internal.Preconditions;

public final class GatewayIO485UuidFactory implements kf.b_2<String> {
  public static String provideUUID(GatewayIO485Module module) {
    return Preconditions.checkNotNull(module.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
