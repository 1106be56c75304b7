/*
 * Returns the SwitchS4View held by a SwitchS4Module, and throws NullPointerException with the
 * given message when the module's view is null.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.switch4;

import dagger.internal.Preconditions;

public final class ViewFactory implements lf.b_2<SwitchS4Bindings.SwitchS4View> {
  public static SwitchS4Bindings.SwitchS4View provideView(SwitchS4Module module) {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
