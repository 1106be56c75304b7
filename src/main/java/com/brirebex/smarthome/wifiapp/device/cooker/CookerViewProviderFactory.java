/*
 * Supplies CookerModule's CookerView for presenter creation, throwing a NullPointerException if
 * the module holds no view.
 */
package com.brirebex.smarthome.wifiapp.device.cooker;

import app.cooker.CookerView;

import dagger.internal.Preconditions;
import di.provider.ScopedProvider;

public final class CookerViewProviderFactory implements ScopedProvider<CookerView> {
  public static CookerView provideView(CookerModule module) {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
