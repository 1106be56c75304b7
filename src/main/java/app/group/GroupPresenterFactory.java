/*
 * Static helper that builds a GroupPresenter by handing every argument, unchanged and in order, to
 * its constructor.
 */
package app.group;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.di.SessionManager;

import lf.b_2;

public final class GroupPresenterFactory implements b_2<GroupPresenter> {

    public static GroupPresenter create(long feedId,String uuid, RxFromCachedApiService rxFromCachedApiService,
                                        RxGsonCachedApiService rxGsonCachedApiService,
                                        SessionManager sessionManager,
                                        GroupView view) {
        // This works only from app.group, because the GroupPresenter constructor has package-level
        // access.
        return new GroupPresenter(feedId, uuid,rxFromCachedApiService, rxGsonCachedApiService, sessionManager, view);
    }

}
