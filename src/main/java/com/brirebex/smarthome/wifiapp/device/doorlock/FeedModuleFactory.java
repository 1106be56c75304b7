/*
 * Supplies the uuid held by a DoorLockModule, throwing a NullPointerException with a message when
 * it is null.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import dagger.internal.Preconditions;

public final class FeedModuleFactory implements lf.b_2<String> {
  public static String provideUuid(DoorLockModule module) {
    return Preconditions.checkNotNull(module.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
