/*
 * Returns the module's uuid for presenter creation, throwing NullPointerException with a message
 * when it is null.
 */
package com.brirebex.smarthome.wifiapp.device.group;

import provider.Factory;
import dagger.internal.Preconditions;

public final class GroupUuidFactory implements Factory<String> {
  public static String provideUUID(GroupModule module) {
    return Preconditions.checkNotNull(module.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
