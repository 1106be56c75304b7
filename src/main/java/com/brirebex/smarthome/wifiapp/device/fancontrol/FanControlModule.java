/*
 * Keeps the view, feed id and UUID passed to its constructor through BasePresenter and returns
 * them so the fan control component can build its presenter.
 */
package com.brirebex.smarthome.wifiapp.device.fancontrol;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

import aircontrol.presenter.AirControlView;

public class FanControlModule extends BasePresenter<AirControlView> {
  public FanControlModule(AirControlView view, long feedId, String UUID) {
    super(view, feedId, UUID);
  }

  AirControlView provideView() {
    return mView;
  }

  long provideFeedId() {
    return mFeedId;
  }

  String provideUUID() {
    return mUUID;
  }
}
