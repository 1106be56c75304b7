/*
 * Holds the view, feed id and UUID that a presenter works with; the constructor only stores them.
 */
package com.brirebex.smarthome.wifiapp.device;

public class BasePresenter<V extends BaseView> {

    protected final V mView;

    public long mFeedId;
    public String mUUID;

    public BasePresenter(V view, long feedId, String UUID) {
        mView = view;
        mFeedId = feedId;
        mUUID = UUID;
    }

}
