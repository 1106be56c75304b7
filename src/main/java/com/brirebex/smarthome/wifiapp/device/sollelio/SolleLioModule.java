/*
 * Holds the view, feed id and uuid passed to its BasePresenter constructor, and returns them from
 * the inherited fields for the component's factories.
 */
package com.brirebex.smarthome.wifiapp.device.sollelio;

import app.sollelio.SolleLioScope;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

public class SolleLioModule extends BasePresenter<SolleLioScope> {


    public SolleLioModule(SolleLioScope view, long feedId, String uuid) {
        super(view, feedId, uuid);
    }

    SolleLioScope getActivityView() {
        return mView;
    }

    long provideFeedId() {
        return mFeedId;
    }

    String provideUUID() {
        return mUUID;
    }

}
