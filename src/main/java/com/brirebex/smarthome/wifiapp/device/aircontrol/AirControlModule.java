/*
 * Passes the view, feed id and UUID to the base constructor and returns the inherited mView,
 * mFeedId and mUUID so the factories can feed them into the air-control presenter.
 */
package com.brirebex.smarthome.wifiapp.device.aircontrol;

import app.aircontrol.presenter.AirControlView;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

public class AirControlModule extends BasePresenter<AirControlView> {

	public AirControlModule(AirControlView airControlView, long feedId, String uuid) {
		super(airControlView, feedId, uuid);
	}

	AirControlView getView() {
		return mView;
	}

	long provideFeedId() {
		return mFeedId;
	}

	String provideUUID() {
		return mUUID;
	}
}
