package com.brirebex.smarthome.wifiapp.device.minipad;

import device.control.MiniPadView;

import di.provider.Preconditions;
import di.provider.ScopedProvider;

public final class MiniPadModuleProvideViewFactory implements kf.b_2<MiniPadView> {
  public static MiniPadView provideView(MiniPadModule module) {
    // Throws when the module holds a null view, instead of returning null.
    return Preconditions.checkNotNullWithMessage(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
