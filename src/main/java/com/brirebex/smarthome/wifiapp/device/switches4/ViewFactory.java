/*
 * Returns the module's view for the presenter and throws NullPointerException with the given
 * message when that view is null.
 */
package com.brirebex.smarthome.wifiapp.device.switches4;

import app.switches.presenter.SwitchView;
import dagger.internal.Preconditions;

public final class ViewFactory implements lf.b_2<SwitchView> {
  public static SwitchView provideView(Switches4Module module) {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
