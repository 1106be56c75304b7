package com.brirebex.smarthome.wifiapp.device.curtainnew;

import app.curtain.CurtainView;

public final class CurtainFragmentNewViewFactory implements lf.b_2<CurtainView> {
  /**
   * Supplies the module's view as the presenter's view argument.
   */
  public static CurtainView proxyProvideView(CurtainFragmentNewModule instance) {
    return lf.d_2.c(
        instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
