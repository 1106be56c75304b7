/*
 * Static creation point for BrasaTiaSubPresenter, whose constructor is protected and so is
 * reachable here through the shared brasatia package. The class keeps no state between calls, so
 * each call builds an independent presenter.
 */
package brasatia;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.di.SessionManager;

import lf.b_2;

/**
 * Static factory that passes its arguments unchanged, in the same order, to the
 * BrasaTiaSubPresenter constructor.
 */
public final class BrasaTiaSubPresenterFactory implements b_2<BrasaTiaSubPresenter> {

    public static BrasaTiaSubPresenter newInstance(long fid,
                                                         String uuid,
                                                         RxFromCachedApiService service,
                                                         RxGsonCachedApiService RxGsonCachedApiService,
                                                         SessionManager sm,
                                                    BrasaTiaSubView view) {

        return new BrasaTiaSubPresenter(fid, uuid, service, RxGsonCachedApiService, sm, view);
    }

}
