/*
 * Builds a VelleDexPresenter by passing the feed id, uuid, both API services, session manager and
 * view straight to its package-private constructor. Its public create method lets code in other
 * packages obtain one.
 */
package dalrodor;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.di.SessionManager;

import di.provider.ObjectFactory;

public final class VelleDexPresenter_Factory implements ObjectFactory<VelleDexPresenter> {
    /**
     * Builds a new presenter on every call and keeps none; setupListeners is not run here but by
     * VelleDexPresenter_MembersInjector.injectSetupListeners.
     */
    public static VelleDexPresenter create(long feedId, String uuid,
                                            RxFromCachedApiService mRxFromCachedApiService, RxGsonCachedApiService mRxGsonCachedApiService,
                                            SessionManager sessionManager,
                                            VelleDexView view) {

        return new VelleDexPresenter(feedId, uuid,
                mRxFromCachedApiService, mRxGsonCachedApiService,
                sessionManager, view);
    }

}
