/*
 * Returns the SlotModule's uuid for SlotComponent, throwing NullPointerException with a message
 * when the module returns null.
 */
package com.brirebex.smarthome.wifiapp.device.slot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SlotUuidFactory implements kf.b_2<String> {
  public static String provideUuid(SlotModule instance) {
    return Preconditions.checkNotNull(instance.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
