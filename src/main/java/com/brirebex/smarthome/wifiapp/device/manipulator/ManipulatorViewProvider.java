package com.brirebex.smarthome.wifiapp.device.manipulator;

import manipulator.MusicPadView;

public final class ManipulatorViewProvider  implements lf.b_2<MusicPadView> {
  /**
   * The injector gets the view through here, taken from the module's provideView.
   */
  public static MusicPadView provideView(ManipulatorPresenterModule instance) {
    return lf.d_2.c(
        instance.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
