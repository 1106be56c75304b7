/*
 * Serves as the DI module for the gateway-details screen. It hands out the view, feed id and uuid
 * that its constructor passes to BasePresenter.
 */
package com.brirebex.smarthome.wifiapp.device.tygateway;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

import app.gateway.TYGatewayDetailsView;

public class TYGatewayModule extends BasePresenter<TYGatewayDetailsView> {


    public TYGatewayModule(TYGatewayDetailsView view, long feedId, String uuid) {

        super(view, feedId, uuid);
    }


    TYGatewayDetailsView provideView(){
        return mView;
    }


    long provideFeedId(){
        return mFeedId;
    }

    String provideUUID(){ return mUUID;}

}
