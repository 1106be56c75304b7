package com.brirebex.smarthome.wifiapp.device.centercontrol.addtodo;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

import app.music.MusicView;

/**
 * Serves as the module: holds the view, feedId and uuid that the component reads.
 */
public class TodoPresenter extends BasePresenter<MusicView> {

  public TodoPresenter(MusicView mView, long feedId, String uuid) {
    super(mView, feedId, uuid);
  }

  long provideFeedId() {
    return mFeedId;
  }

  MusicView getTodoView() {
    return mView;
  }

  String provideUUID() {
    return mUUID;
  }

}
