package com.brirebex.smarthome.wifiapp.device;

/**
 * Holds a device screen's view, feed id and uuid for the Dagger modules that extend it; the
 * modules hand them on to the component's factories.
 */
public class BaseDevicePresenter<V> {

    protected V mView;
    protected long mFeedId;
    protected String mUUID;

    public BaseDevicePresenter(V view, long feedId, String uuid) {
        mView = view;
        mFeedId = feedId;
        mUUID = uuid;
    }
}
