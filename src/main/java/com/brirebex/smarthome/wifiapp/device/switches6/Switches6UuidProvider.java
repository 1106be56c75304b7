/*
 * Reads the uuid held by the module and turns a null into a NullPointerException with the quoted
 * message.
 */
package com.brirebex.smarthome.wifiapp.device.switches6;

import dagger.internal.Preconditions;

import di.provider.ScopedProvider;

public final class Switches6UuidProvider implements kf.b_2<String> {
  public static String provideUuid(Switches6Module instance) {
     return Preconditions.checkNotNull(instance.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
