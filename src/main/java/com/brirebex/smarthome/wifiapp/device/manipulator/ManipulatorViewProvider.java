/*
 * Hands the module's view to the injector; a null view throws NullPointerException, so the
 * presenter always gets a view.
 */
package com.brirebex.smarthome.wifiapp.device.manipulator;

import app.manipulator.VelleDexView;
import dagger.internal.Preconditions;

public final class ManipulatorViewProvider  implements lf.b_2<VelleDexView> {
  public static VelleDexView provideView(ManipulatorPresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
