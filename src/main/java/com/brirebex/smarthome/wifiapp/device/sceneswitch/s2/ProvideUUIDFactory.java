/*
 * Reads the uuid from a SwitchS2Module and throws a NullPointerException if it is null, so the
 * presenter never receives a null uuid.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideUUIDFactory implements kf.b_2<String> {
  public static String provideUUID(SwitchS2Module module) {
    return Preconditions.checkNotNull(module.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }

}
