/*
 * Module that gives the injector the screen view, feed id and UUID it was built with, returning
 * the fields inherited from BasePresenter.
 */
package com.brirebex.smarthome.wifiapp.device.sixseriesscreen;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

import sixseries.SixSeriesScreenView;

public class SixSeriesScreenModule extends BasePresenter<SixSeriesScreenView> {

  public SixSeriesScreenModule(SixSeriesScreenView deviceSwitchView, long feedId, String UUID) {
    super(deviceSwitchView, feedId, UUID);
  }

  /**
   * The view and UUID are read through null-checking factory helpers; the feed id is a primitive
   * read directly.
   */
  SixSeriesScreenView provideView() {
    return mView;
  }

  long provideFeedId() {
    return mFeedId;
  }

  String provideUUID() {
    return mUUID;
  }
}
