package com.brirebex.smarthome.wifiapp.share.deviceshare;

import app.json.FeedModuleFactory;

public interface ShareDeviceView extends FeedModuleFactory {

    /**
     * The first argument is the server code, or "-1" when no response body arrived.
     */
    void showShareError(String str,String msg);

    void onShareSuccess();

    void dismissLoading();

    void showLoading();
}
