/*
 * Supplies the module's uuid string for building the presenter, throwing NullPointerException with
 * a message if the module returns null.
 */
package com.brirebex.smarthome.wifiapp.device.washer;

import lf.b_2;
import dagger.internal.Preconditions;

public final class FeedUuidFactory implements b_2<String> {
  public static String providesUuid(WasherModule instance) {
    return Preconditions.checkNotNull(instance.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
