/*
 * Supplies the door lock view held by a DoorLockModule, throwing a NullPointerException with a
 * message when that view is null.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import dagger.internal.Preconditions;

public final class ActivityModule2 implements lf.b_2<DoorLockFunctions.DoorLockView> {
  public static DoorLockFunctions.DoorLockView provideView(DoorLockModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
