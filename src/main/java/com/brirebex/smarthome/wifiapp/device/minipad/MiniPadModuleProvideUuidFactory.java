/*
 * Returns the module's uuid and throws NullPointerException with a message if the module gives
 * null; MiniPadComponent calls this when it builds the presenter.
 */
package com.brirebex.smarthome.wifiapp.device.minipad;

import dagger.internal.Preconditions;
import di.provider.ScopedProvider;

public final class MiniPadModuleProvideUuidFactory implements kf.b_2<String> {
  public static String provideUuid(MiniPadModule module) {
    return Preconditions.checkNotNull(module.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
