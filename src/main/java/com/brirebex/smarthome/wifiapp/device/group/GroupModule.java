/*
 * Keeps the group view, feed id and uuid through its base class and returns them to
 * GroupComponent's factories.
 */
package com.brirebex.smarthome.wifiapp.device.group;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

import app.group.GroupView;

public class GroupModule extends BasePresenter<GroupView> {

  public GroupModule(GroupView view, long feedId, String uuid) {
    super(view, feedId, uuid);
  }

  GroupView provideView(){
    return mView;
  }

  long provideFeedId(){
    return mFeedId;
  }

  String provideUUID(){
    return mUUID;
  }
}
