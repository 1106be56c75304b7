/*
 * Returns the SwitchS3View held by a SwitchS3Module, and throws NullPointerException with the
 * given message when the module's view is null.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.switch3;

import dagger.internal.Preconditions;

public final class ViewFactory implements lf.b_2<SwitchS3Maps.SwitchS3View> {
  public static SwitchS3Maps.SwitchS3View provideView(SwitchS3Module module) {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
