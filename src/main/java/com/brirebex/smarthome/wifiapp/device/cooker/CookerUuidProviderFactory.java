/*
 * Supplies the cooker device UUID from CookerModule, turning a null value into a
 * NullPointerException with a fixed message.
 */
package com.brirebex.smarthome.wifiapp.device.cooker;

import dagger.internal.Preconditions;
import di.provider.ScopedProvider;

public final class CookerUuidProviderFactory implements ScopedProvider<String> {
  public static String provideUuid(CookerModule module) {
    return Preconditions.checkNotNull(module.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
