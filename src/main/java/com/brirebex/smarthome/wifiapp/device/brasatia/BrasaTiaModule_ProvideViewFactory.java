/*
 * Supplies the gateway view for injection by reading it from a BrasaTiaPresenter.
 */
package com.brirebex.smarthome.wifiapp.device.brasatia;

import brasatia.BrasaTiaGatewayView;
import dagger.internal.Preconditions;

public final class BrasaTiaModule_ProvideViewFactory implements lf.b_2<BrasaTiaGatewayView> {

  public static BrasaTiaGatewayView provideView(
      BrasaTiaPresenter presenter) {
    // A null view throws a NullPointerException with this message instead of being injected.
    return Preconditions.checkNotNull(
        presenter.getView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
