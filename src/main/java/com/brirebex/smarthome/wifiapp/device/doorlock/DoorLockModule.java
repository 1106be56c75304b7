/*
 * Holds the door lock view, feed id and uuid passed to the BasePresenter constructor, and hands
 * them back through package-private accessors that the provider classes call.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

public class DoorLockModule extends BasePresenter<DoorLockFunctions.DoorLockView> {


    public DoorLockModule(DoorLockFunctions.DoorLockView view, long feedId, String uuid) {
        super(view, feedId, uuid);
    }

    DoorLockFunctions.DoorLockView provideView() {
        return mView;
    }

    long provideFeedId() {
        return mFeedId;
    }

    String provideUUID() {
        return mUUID;
    }




}
