/*
 * Adds no behaviour of its own to DevicePresenter: the constructor passes the feed id, uuid, both
 * cached API services, session and view straight up.
 */
package lyjcontract;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import app.di.SessionManager;

/**
 * 晾衣机: each button sends one stream command through control().
 */
public class LyjPresenter extends DevicePresenter {

    protected LyjPresenter(long feedId, String uuid, RxFromCachedApiService rxFromCachedApiService,
            RxGsonCachedApiService rxGsonCachedApiService, SessionManager sessionManager, LyjView view) {
        super(feedId, uuid, rxFromCachedApiService, rxGsonCachedApiService, sessionManager, view);
    }

    @Override
    protected void setupListeners() {
        // Only the parent's listeners are set up; LyjPresenterValidator.validate calls this after
        // the presenter is built.
        super.setupListeners();
    }
}
