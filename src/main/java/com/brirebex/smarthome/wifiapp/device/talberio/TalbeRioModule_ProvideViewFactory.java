/*
 * Returns the module's CurtainView for presenter creation. A module that holds a null view makes
 * injectActivity throw NullPointerException.
 */
package com.brirebex.smarthome.wifiapp.device.talberio;

import talberio.CurtainView;

import dagger.internal.Preconditions;
import di.provider.ScopedProvider;

public final class TalbeRioModule_ProvideViewFactory implements ScopedProvider<CurtainView> {
  public static CurtainView provideView(TalbeRioModule module) {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
