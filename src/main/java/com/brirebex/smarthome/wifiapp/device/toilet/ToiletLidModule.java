/*
 * Passes the view, feed id and UUID to BasePresenter and hands them back through package-level
 * methods that the component reads when it builds ToiletLidPresenter.
 */
package com.brirebex.smarthome.wifiapp.device.toilet;

import app.toilet.ToiletLidView;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

public class ToiletLidModule extends BasePresenter<ToiletLidView> {

    public ToiletLidModule(ToiletLidView view, long feedId, String uuid) {
        super(view, feedId, uuid);
    }

    ToiletLidView provideView() {
        return mView;
    }

    long provideFeedId() {
        return mFeedId;
    }

    String provideUUID() {
        return mUUID;
    }

}
