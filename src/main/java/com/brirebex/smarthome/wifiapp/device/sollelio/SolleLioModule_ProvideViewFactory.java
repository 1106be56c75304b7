/*
 * Returns the module's view for the presenter, throwing NullPointerException with a message when
 * the module holds none.
 */
package com.brirebex.smarthome.wifiapp.device.sollelio;

import app.sollelio.SolleLioScope;

import lf.b_2;
import dagger.internal.Preconditions;

public final class SolleLioModule_ProvideViewFactory implements b_2<SolleLioScope> {

  public static SolleLioScope provideView(SolleLioModule instance) {
    return Preconditions.checkNotNull(
        instance.getActivityView(),
        "Cannot return null from a non-@Nullable @Provides method"
    );
  }
}
