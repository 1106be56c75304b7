/*
 * Hands the feed ID, UUID and view held by the BasePresenter superclass to DaggerCurtainComponent,
 * which passes them to the CurtainPresenter factory.
 */
package com.brirebex.smarthome.wifiapp.device.curtain;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

import curtain.CurtainView;

public class CurtainModule extends BasePresenter<CurtainView>{

    public CurtainModule(CurtainView view, long deviceId, String uuid) {
        super(view, deviceId, uuid);
    }

    String provideUUID() {
        return mUUID;
    }

    long provideFeedId() {
        return mFeedId;
    }

    CurtainView getView() {
        return mView;
    }

}
