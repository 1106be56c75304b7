/*
 * Exposes the view, feed id and UUID stored by its BasePresenter superclass to the component and
 * the provider factories in this package.
 */
package com.brirebex.smarthome.wifiapp.device.talberio;

import talberio.CurtainView;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

public class TalbeRioModule extends BasePresenter<CurtainView> {

    public TalbeRioModule(CurtainView mView, long mFeedId, String mUUID) {
        super(mView, mFeedId, mUUID);
    }

    CurtainView getView() {
        return mView;
    }

    long provideFeedId() {
        return mFeedId;
    }

    String provideUUID() {
        return mUUID;
    }
}
