/*
 * Returns the sub module's uuid and throws NullPointerException with a fixed message when it is
 * null.
 */
package com.brirebex.smarthome.wifiapp.device.brasatia;

import lf.b_2;
import dagger.internal.Preconditions;

public final class BrasaTiaSubUuidProvider implements b_2<String> {
  public static String provideUUID(BrasaTiaSubModule instance) {
    return Preconditions.checkNotNull(instance.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
