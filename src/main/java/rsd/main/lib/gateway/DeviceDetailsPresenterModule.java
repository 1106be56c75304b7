/*
 * Module that keeps a view, a feed id and a UUID through its BasePresenter constructor. Its three
 * package-private methods hand those values to the separate provide factories.
 */
package rsd.main.lib.gateway;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

public class DeviceDetailsPresenterModule extends BasePresenter<DeviceDetailsContact.View> {


    public DeviceDetailsPresenterModule(DeviceDetailsContact.View mView, long mFeedId, String mUUID) {
        super(mView, mFeedId, mUUID);
    }

    long provideFeedId() {
        return mFeedId;
    }


    String provideUUID() {
        return mUUID;
    }

    DeviceDetailsContact.View provideDeviceConractView() {
        return mView;
    }

}
