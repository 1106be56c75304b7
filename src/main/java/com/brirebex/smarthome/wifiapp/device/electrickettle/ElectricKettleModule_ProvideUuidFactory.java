/*
 * Reads the module's uuid and throws NullPointerException with a message if it is null, so the
 * component never builds a presenter with a null uuid.
 */
package com.brirebex.smarthome.wifiapp.device.electrickettle;

import lf.b_2;
import dagger.internal.Preconditions;

public final class ElectricKettleModule_ProvideUuidFactory implements b_2<String> {
  public static String provideUuid(ElectricKettleModule instance) {
    return Preconditions.checkNotNull(
        instance.provideUUID(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
