/*
 * Hands the module's uuid to the injector, and a null uuid throws NullPointerException instead of
 * reaching the presenter.
 */
package com.brirebex.smarthome.wifiapp.device.manipulator;

import dagger.internal.Preconditions;

public final class ManipulatorUuidProvider  implements lf.b_2<String> {
  public static String provideUuid(ManipulatorPresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideUUID(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
