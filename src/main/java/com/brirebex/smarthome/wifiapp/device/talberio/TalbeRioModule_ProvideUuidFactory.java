/*
 * Returns the module's UUID for presenter creation. A null UUID throws NullPointerException with a
 * message.
 */
package com.brirebex.smarthome.wifiapp.device.talberio;

import dagger.internal.Preconditions;
import di.provider.ScopedProvider;

public final class TalbeRioModule_ProvideUuidFactory implements ScopedProvider<String> {
  public static String provideUuid(TalbeRioModule module) {
    return Preconditions.checkNotNull(module.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
