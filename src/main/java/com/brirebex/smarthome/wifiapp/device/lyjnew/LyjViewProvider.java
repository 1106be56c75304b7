package com.brirebex.smarthome.wifiapp.device.lyjnew;

import quanoto.VelleDexView;

public final class LyjViewProvider  implements lf.b_2<VelleDexView> {
  /**
   * The injector gets the view through here, taken from the module's provideView.
   */
  public static VelleDexView provideView(LyjPresenterModule instance) {
    return lf.d_2.c(
        instance.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
