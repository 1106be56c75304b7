/*
 * Static creation point for BrasaTiaGatewayPresenter. The presenter's constructor is protected,
 * and this class reaches it only because both live in the brasatia package. The class keeps no
 * state between calls, so each call builds an independent presenter.
 */
package brasatia;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.di.SessionManager;

import lf.b_2;

/**
 * Static factory that passes its arguments unchanged, in the same order, to the
 * BrasaTiaGatewayPresenter constructor.
 */
public final class BrasaTiaGatewayPresenterFactory implements b_2<BrasaTiaGatewayPresenter> {

    public static BrasaTiaGatewayPresenter newInstance(long fid,
                                                        String uuid,
                                                        RxFromCachedApiService service,
                                                        RxGsonCachedApiService RxGsonCachedApiService,
                                                        SessionManager sm,
                                                        BrasaTiaGatewayView view) {

        return new BrasaTiaGatewayPresenter(fid, uuid, service, RxGsonCachedApiService, sm, view);
    }

}
