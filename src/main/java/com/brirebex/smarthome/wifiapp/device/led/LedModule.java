/*
 * Makes the inherited view, feed id and UUID fields readable inside the package, so the LED
 * component and its provider helpers can build the presenter from one object.
 */
package com.brirebex.smarthome.wifiapp.device.led;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

import control.VelleDexView;

public class LedModule extends BasePresenter<VelleDexView> {
  public LedModule(VelleDexView view, long feedId, String uuid) {
    super(view, feedId, uuid);
  }

  VelleDexView getView() {
    return mView;
  }

  long provideFeedId() {
    return mFeedId;
  }

  String provideUUID() {
    return mUUID;
  }

}
