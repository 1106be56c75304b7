/*
 * Holds the view, feed id and uuid in the fields BasePresenter stores. The component reads them
 * through these three getters, and the provide factories null-check the view and uuid.
 */
package com.brirebex.smarthome.wifiapp.device.electricfloorheating;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

import devices.DeviceView;

class ElectricFloorHeatingModule extends BasePresenter<DeviceView> {

  ElectricFloorHeatingModule(DeviceView view, long feedId,String UUID) {
    super(view, feedId, UUID);
  }

  DeviceView getView() {
    return mView;
  }

  long provideFeedId() {
    return mFeedId;
  }

  String provideUUID(){
    return mUUID;
  }
}
