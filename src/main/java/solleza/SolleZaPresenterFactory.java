package solleza;

import app.di.SessionManager;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import di.provider.ScopedProvider;

public final class SolleZaPresenterFactory implements ScopedProvider<SolleZaPresenter> {

    public static SolleZaPresenter create(long mFeedid, String mDeviceid,
                                               RxFromCachedApiService mRxFromCachedApiService,
                                               RxGsonCachedApiService mRxGsonCachedApiService,
                                               SessionManager mSessionManager, SolleZaView view){

        // The presenter constructor is protected, so code outside this package creates it here.
        // SolleZaInjector.inject then runs its listener setup.
        return new SolleZaPresenter(mFeedid,mDeviceid,mRxFromCachedApiService,mRxGsonCachedApiService,mSessionManager,view);
    }
}
