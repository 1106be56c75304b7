/*
 * Holds the IrStudyView, feed id and uuid through BasePresenter and exposes them package-privately
 * to the clothing-care providers and component.
 */
package com.brirebex.smarthome.wifiapp.device.clothingcare;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

import app.meldador.view.IrStudyView;

/**
 * 提供View和uuid(能控制哪个设备)
 */
class ClothingCareViewModule extends BasePresenter<IrStudyView> {

	ClothingCareViewModule(IrStudyView view, long feedId, String uuid) {
		super(view, feedId, uuid);
	}

	IrStudyView getView() {
		return mView;
	}

	long provideFeedId() {
		return mFeedId;
	}

	String provideUUID() {
		return mUUID;
	}
}
