package com.brirebex.smarthome.wifiapp.device.lyjnew;

import quanoto.MusicPadView;

public final class LyjViewProvider  implements lf.b_2<MusicPadView> {
  /**
   * The injector gets the view through here, taken from the module's provideView.
   */
  public static MusicPadView provideView(LyjPresenterModule instance) {
    return lf.d_2.c(
        instance.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
