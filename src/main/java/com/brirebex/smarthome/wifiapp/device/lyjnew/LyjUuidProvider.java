/*
 * Hands the module's uuid to the injector, throwing NullPointerException instead of passing a null
 * uuid on.
 */
package com.brirebex.smarthome.wifiapp.device.lyjnew;

import dagger.internal.Preconditions;

public final class LyjUuidProvider  implements lf.b_2<String> {
  public static String provideUuid(LyjPresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideUUID(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
