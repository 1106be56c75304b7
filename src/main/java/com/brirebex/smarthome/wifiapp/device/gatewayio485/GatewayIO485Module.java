/*
 * Keeps the view, feed id and uuid through its base class and returns them to the component's
 * factories when it builds the join presenter.
 */
package com.brirebex.smarthome.wifiapp.device.gatewayio485;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

import gateway.join.GatewayJoinView;

public class GatewayIO485Module extends BasePresenter<GatewayJoinView> {
  public GatewayIO485Module(GatewayJoinView view, long feedId, String uuid) {
    super(view, feedId, uuid);
  }

  GatewayJoinView provideView() {
    return mView;
  }

  long provideFeedId() {
    return mFeedId;
  }

  String provideUUID() {
    return mUUID;
  }
}
