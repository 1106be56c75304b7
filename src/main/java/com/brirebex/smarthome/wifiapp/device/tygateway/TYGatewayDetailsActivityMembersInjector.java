/*
 * Sets a gateway-details activity's presenter field; TYGatewayDetailsComponent calls
 * injectPresenter from inject.
 */
package com.brirebex.smarthome.wifiapp.device.tygateway;

import app.gateway.TYGatewayDetailsPresenter;

import lf.b_2;

public final class TYGatewayDetailsActivityMembersInjector implements b_2<TYGatewayDetailsActivity> {
  public static void injectPresenter(TYGatewayDetailsActivity instance, TYGatewayDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
