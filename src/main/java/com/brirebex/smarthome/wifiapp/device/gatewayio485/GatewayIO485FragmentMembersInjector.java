/*
 * Stores the given presenter directly in the fragment's presenter field, with no null check.
 */
package com.brirebex.smarthome.wifiapp.device.gatewayio485;

import gateway.join.GatewayJoinPresenter;

public final class GatewayIO485FragmentMembersInjector implements kf.b_2<GatewayIO485Fragment> {
  public static void injectPresenter(GatewayIO485Fragment instance,
      GatewayJoinPresenter presenter) {
    instance.presenter = presenter;
  }
}
