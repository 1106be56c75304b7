/*
 * Reads the StatusView held by the module. A null view fails here with a NullPointerException
 * instead of reaching the presenter constructor.
 */
package com.brirebex.smarthome.wifiapp.device.switches6;

import dagger.internal.Preconditions;

import di.provider.ScopedProvider;

import mvp.status.StatusView;

public final class Switches6ViewProvider implements kf.b_2<StatusView> {
  public static StatusView provideView(Switches6Module instance) {
     return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
