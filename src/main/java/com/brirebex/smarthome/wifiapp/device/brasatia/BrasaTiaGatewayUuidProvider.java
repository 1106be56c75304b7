package com.brirebex.smarthome.wifiapp.device.brasatia;

import lf.b_2;
import dagger.internal.Preconditions;

/**
 * Static helper; the gateway component calls provideUUID directly with its BrasaTiaPresenter
 * module.
 */
public final class BrasaTiaGatewayUuidProvider implements b_2<String> {
  public static String provideUUID(BrasaTiaPresenter instance) {
    return Preconditions.checkNotNull(instance.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
