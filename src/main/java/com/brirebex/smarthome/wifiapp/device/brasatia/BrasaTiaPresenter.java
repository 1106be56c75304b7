/*
 * Presenter for the BrasaTia screen: it passes its view, feed id and uuid to BasePresenter and
 * hands them back to providers in the same package.
 */
package com.brirebex.smarthome.wifiapp.device.brasatia;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

import brasatia.BrasaTiaGatewayView;

public class BrasaTiaPresenter extends BasePresenter<BrasaTiaGatewayView> {

    public BrasaTiaPresenter(BrasaTiaGatewayView view, long feedId, String uuid) {
        super(view, feedId, uuid);
    }

    /**
     * Package-private and read by module providers such as BrasaTiaModule_ProvideViewFactory.
     */
    BrasaTiaGatewayView getView() {
        return mView;
    }

    long provideFeedId() {
        return mFeedId;
    }

    String provideUUID() {
        return mUUID;
    }
}
