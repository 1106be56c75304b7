/*
 * Returns the module's join view for presenter creation, throwing NullPointerException with a
 * message when the module returns null.
 */
package com.brirebex.smarthome.wifiapp.device.gatewayio485;

import gateway.join.GatewayJoinView;

import dagger.internal.Preconditions;

public final class GatewayIO485ViewFactory implements kf.b_2<GatewayJoinView> {
  public static GatewayJoinView provideView(GatewayIO485Module module) {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
