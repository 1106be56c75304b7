package com.brirebex.smarthome.wifiapp.device.sceneswitch.switch4;

import lf.d_2;

public final class ViewFactory implements lf.b_2<SwitchS4Bindings.SwitchS4View> {
  /**
   * The view is a required dependency, as the message text states.
   */
  public static SwitchS4Bindings.SwitchS4View provideView(SwitchS4Module module) {
    return d_2.c(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
