/*
 * Keeps the view, feed id and uuid through BasePresenter and exposes them package-privately to the
 * sub component's providers.
 */
package com.brirebex.smarthome.wifiapp.device.brasatia;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

import brasatia.BrasaTiaSubView;

/**
 * View的包装。提供View和uuid(能控制哪个设备)
 */
public class BrasaTiaSubModule extends BasePresenter<BrasaTiaSubView> {

	public BrasaTiaSubModule(BrasaTiaSubView view, long feedId, String uuid) {
		super(view, feedId, uuid);
	}

	BrasaTiaSubView getView() {
		return mView;
	}

	long provideFeedId() {
		return mFeedId;
	}

	String provideUUID() {
		return mUUID;
	}
}
