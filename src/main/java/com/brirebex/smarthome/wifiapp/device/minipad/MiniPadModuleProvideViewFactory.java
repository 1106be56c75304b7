/*
 * Returns the module's view and throws NullPointerException with a message if the module gives
 * null; MiniPadComponent uses it as the last argument when it creates the presenter.
 */
package com.brirebex.smarthome.wifiapp.device.minipad;

import device.control.MiniPadView;

import dagger.internal.Preconditions;
import di.provider.ScopedProvider;

public final class MiniPadModuleProvideViewFactory implements kf.b_2<MiniPadView> {
  public static MiniPadView provideView(MiniPadModule module) {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
