package evrelor;

import app.di.SessionManager;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import di.provider.ScopedProvider;

public final class VelleDexPresenterFactory implements ScopedProvider<VelleDexPresenter> {

    public static VelleDexPresenter create(long mFeedid, String mDeviceid,
                                           RxFromCachedApiService mRxFromCachedApiService,
                                           RxGsonCachedApiService mRxGsonCachedApiService,
                                           SessionManager mSessionManager, VelleDexView sensorView){

        // The presenter constructor is protected, so code outside this package has to build the
        // presenter here. Pass the result to VelleDexInjector.inject afterwards so its listeners
        // get set up.
        return new VelleDexPresenter(mFeedid,mDeviceid,mRxFromCachedApiService,mRxGsonCachedApiService,mSessionManager,sensorView);
    }


}
