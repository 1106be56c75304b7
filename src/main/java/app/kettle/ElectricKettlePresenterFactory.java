/*
 * newInstance passes each argument straight to ElectricKettlePresenter's protected constructor,
 * which it can reach because both classes share the app.kettle package. The view passed in is
 * stored by DevicePresenter and also kept as the presenter's KettleView.
 */
package app.kettle;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.di.SessionManager;

public final class ElectricKettlePresenterFactory implements lf.b_2<ElectricKettlePresenter> {

    public static ElectricKettlePresenter newInstance(long feedId, String uuid, RxFromCachedApiService rxFromCachedApiService,
                                                      RxGsonCachedApiService rxGsonCachedApiService, SessionManager sessionManager, KettleView view) {
        return new ElectricKettlePresenter(feedId, uuid, rxFromCachedApiService, rxGsonCachedApiService, sessionManager, view);
    }
}
