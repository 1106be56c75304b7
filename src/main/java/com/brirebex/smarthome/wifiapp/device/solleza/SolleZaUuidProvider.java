/*
 * Reads the UUID from a SolleZaModule, throwing NullPointerException with the given message when
 * it is null.
 */
package com.brirebex.smarthome.wifiapp.device.solleza;

import dagger.internal.Preconditions;

public final class SolleZaUuidProvider implements lf.b_2<String> {

  public static String provideUuid(SolleZaModule instance) {
    return Preconditions.checkNotNull(instance.provideUUID(),"Cannot return null from a non-@Nullable @Provides method");
  }
}
