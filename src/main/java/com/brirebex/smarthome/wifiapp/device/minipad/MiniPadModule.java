/*
 * Exposes the view, feed id and uuid that were passed to the constructor and kept by
 * BasePresenter, so the factories and component can hand them to the presenter.
 */
package com.brirebex.smarthome.wifiapp.device.minipad;

import device.control.MiniPadView;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

public class MiniPadModule extends BasePresenter<MiniPadView> {
  public MiniPadModule(MiniPadView mView, long mFeedId, String mUUID) {
    super(mView, mFeedId, mUUID);
  }

  MiniPadView provideView() {
    return mView;
  }

  long provideFeedId() {
    return mFeedId;
  }

  String provideUUID(){
    return mUUID;
  }
}
