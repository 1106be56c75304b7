/*
 * Hands VelleDexFragmentComponent the activity module's UUID, throwing a NullPointerException with
 * the shown message when it is null.
 */
package com.brirebex.smarthome.wifiapp.device.musicpadnew;

import dagger.internal.Preconditions;

public final class VelleDexActivityUuidFactory implements kf.b_2<String> {
  public static String proxyProvideUUID(VelleDexActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
