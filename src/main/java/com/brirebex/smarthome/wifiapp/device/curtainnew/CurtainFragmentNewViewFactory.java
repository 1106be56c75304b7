/*
 * Gives the component the module's CurtainView, throwing a NullPointerException with a fixed
 * message instead of passing on a null view.
 */
package com.brirebex.smarthome.wifiapp.device.curtainnew;

import app.curtain.CurtainView;
import dagger.internal.Preconditions;

public final class CurtainFragmentNewViewFactory implements lf.b_2<CurtainView> {
  public static CurtainView proxyProvideView(CurtainFragmentNewModule instance) {
    return Preconditions.checkNotNull(
        instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
