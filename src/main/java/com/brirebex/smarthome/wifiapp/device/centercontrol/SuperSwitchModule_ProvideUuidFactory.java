/*
 * Returns the module's uuid for presenter creation, throwing NullPointerException with a message
 * when it is null.
 */
package com.brirebex.smarthome.wifiapp.device.centercontrol;

import dagger.internal.Preconditions;

public final class SuperSwitchModule_ProvideUuidFactory implements lf.b_2<String> {

  public static String provideUuid(SuperSwitchModule superSwitchModule) {
    return Preconditions.checkNotNull(
        superSwitchModule.provideUUID(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
