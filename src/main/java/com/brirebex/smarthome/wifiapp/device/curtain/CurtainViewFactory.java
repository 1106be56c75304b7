package com.brirebex.smarthome.wifiapp.device.curtain;

import curtain.CurtainView;

public final class CurtainViewFactory implements lf.b_2<CurtainView> {
  /**
   * Supplies the module's view as the presenter's view argument.
   */
  public static CurtainView proxyProvideView(CurtainModule instance) {
    return lf.d_2.c(
        instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
