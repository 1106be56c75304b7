/*
 * Returns the UUID from an OnoffSwitch2Module's provideUUID, throwing a NullPointerException if
 * that method returns null.
 */
package com.brirebex.smarthome.wifiapp.device.onoffswitch;

import dagger.internal.Preconditions;

public final class ProvideUuidFactory implements lf.b_2<String> {

  public static String provideUuid(OnoffSwitch2Module instance) {
    return Preconditions.checkNotNull(
       instance.provideUUID(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
