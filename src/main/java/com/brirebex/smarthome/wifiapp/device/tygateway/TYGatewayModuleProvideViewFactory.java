/*
 * Reads the view from a TYGatewayModule and throws NullPointerException with a message when the
 * module returns null instead of a view.
 */
package com.brirebex.smarthome.wifiapp.device.tygateway;

import app.gateway.TYGatewayDetailsView;

import lf.b_2;
import dagger.internal.Preconditions;

public final class TYGatewayModuleProvideViewFactory implements b_2<TYGatewayDetailsView> {
  public static TYGatewayDetailsView provideView(TYGatewayModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
