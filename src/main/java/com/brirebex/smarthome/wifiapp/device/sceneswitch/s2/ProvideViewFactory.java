/*
 * Returns the view stored in the module, throwing a NullPointerException when it is null, so the
 * presenter is always built with a view to call back.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideViewFactory implements kf.b_2<SwitchS2Contract.SwitchS2View> {
  public static SwitchS2Contract.SwitchS2View provideView(SwitchS2Module module) {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

}
