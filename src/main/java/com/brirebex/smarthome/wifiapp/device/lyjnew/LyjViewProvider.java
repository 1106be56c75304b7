/*
 * Hands the module's view to the injector; a null view throws NullPointerException here, so no
 * presenter is built without one.
 */
package com.brirebex.smarthome.wifiapp.device.lyjnew;

import dagger.internal.Preconditions;
import quanoto.VelleDexView;

public final class LyjViewProvider  implements lf.b_2<VelleDexView> {
  public static VelleDexView provideView(LyjPresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
