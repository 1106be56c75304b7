/*
 * Returns the module's uuid. It throws a NullPointerException if the uuid is null, so the
 * presenter is not built without one.
 */
package com.brirebex.smarthome.wifiapp.device.slidingwindow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UuidFactory implements kf.b_2<String> {
  public static String provideUuid(SlidingWindowModule instance) {
    return Preconditions.checkNotNull(
        instance.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
