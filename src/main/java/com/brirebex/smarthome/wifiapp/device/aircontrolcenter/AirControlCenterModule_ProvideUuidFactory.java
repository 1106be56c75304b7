/*
 * Returns the module's uuid for presenter creation, throwing NullPointerException with a message
 * when the module holds a null uuid.
 */
package com.brirebex.smarthome.wifiapp.device.aircontrolcenter;

import dagger.internal.Preconditions;

public final class AirControlCenterModule_ProvideUuidFactory implements lf.b_2<String> {

  public static String provideUuid(AirControlCenterModule airControlCenterModule) {
    return Preconditions.checkNotNull(
        airControlCenterModule.provideUUID(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
