/*
 * Returns the module's uuid, throwing NullPointerException with a message when it is null.
 */
package com.brirebex.smarthome.wifiapp.device.sollelio;

import lf.b_2;
import dagger.internal.Preconditions;

public final class SolleLioModule_ProvideUUIDFactory implements b_2<String> {

  public static String provideUuid(SolleLioModule instance) {
    return Preconditions.checkNotNull(
        instance.provideUUID(),
        "Cannot return null from a non-@Nullable @Provides method"
    );
  }
}
