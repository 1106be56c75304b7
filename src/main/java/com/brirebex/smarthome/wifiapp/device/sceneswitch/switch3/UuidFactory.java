/*
 * Returns the uuid held by a SwitchS3Module, and throws NullPointerException with the given
 * message when the module returns null.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.switch3;

import dagger.internal.Preconditions;

public final class UuidFactory implements lf.b_2<String> {
  public static String provideUuid(SwitchS3Module module) {
    return Preconditions.checkNotNull(module.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
