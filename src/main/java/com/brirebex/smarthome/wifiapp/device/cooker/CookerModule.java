/*
 * Holds the cooker view, feed id and device UUID through BasePresenter and exposes them
 * package-privately to the cooker provider factories and DaggerCookerComponent.
 */
package com.brirebex.smarthome.wifiapp.device.cooker;

import app.cooker.CookerView;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

public class CookerModule extends BasePresenter<CookerView> {
	public CookerModule(CookerView view, long feedId, String deviceUUID) {
		super(view, feedId, deviceUUID);
	}

	CookerView getView() {
		return mView;
	}

	long provideFeedId(){
		return mFeedId;
	}

	String provideUUID(){
		return mUUID;
	}
}
