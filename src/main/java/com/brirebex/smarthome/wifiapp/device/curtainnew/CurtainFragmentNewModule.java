/*
 * Hands the feed ID, UUID and view kept by BasePresenter to DaggerCurtainFragmentNewComponent,
 * which passes them to the CurtainPresenter factory; CurtainFragmentNew creates it with itself as
 * the view.
 */
package com.brirebex.smarthome.wifiapp.device.curtainnew;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

import app.curtain.CurtainView;

public class CurtainFragmentNewModule extends BasePresenter<CurtainView>{

    public CurtainFragmentNewModule(CurtainView view, long deviceId, String uuid) {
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
