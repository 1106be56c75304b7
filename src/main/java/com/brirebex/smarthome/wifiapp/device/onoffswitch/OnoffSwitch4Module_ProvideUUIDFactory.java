/*
 * Returns the module's UUID, throwing a NullPointerException with the given message when that UUID
 * is null.
 */
package com.brirebex.smarthome.wifiapp.device.onoffswitch;

import dagger.internal.Preconditions;

public final class OnoffSwitch4Module_ProvideUUIDFactory implements lf.b_2<String> {
  public static String provideUUID(OnoffSwitch4Module instance) {
    return Preconditions.checkNotNull(
        instance.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
