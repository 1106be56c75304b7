/*
 * Stores the view, feed id and uuid through BasePresenter. It hands them back unchanged to
 * DaggerLyjComponent and the Lyj factories.
 */
package com.brirebex.smarthome.wifiapp.device.lyj;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;
import lyjcontract.LyjView;

public class LyjModule extends BasePresenter<LyjView> {

    public LyjModule(LyjView view, long feedId, String uuid) {
        super(view, feedId, uuid);
    }

    LyjView getView() {
        return mView;
    }

    long provideFeedId() {
        return mFeedId;
    }

    String provideUUID() {
        return mUUID;
    }
}
