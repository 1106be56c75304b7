/*
 * Returns the module's UUID for the presenter factory and throws NullPointerException when the
 * module holds null.
 */
package com.brirebex.smarthome.wifiapp.device.toilet;

import dagger.internal.Preconditions;

public final class ToiletLidModule_ProvideUUIDFactory implements lf.b_2<String> {
  public static String provideUUID(ToiletLidModule instance) {
    return Preconditions.checkNotNull(
        instance.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
