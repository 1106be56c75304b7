/*
 * Creates presenters through a public static method that forwards its six arguments unchanged to
 * the package-private constructor, giving callers outside this package a way to obtain a
 * ToiletLidPresenter.
 */
package app.toilet;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.di.SessionManager;

public final class ToiletLidPresenter_Factory implements lf.b_2<ToiletLidPresenter> {

    public static ToiletLidPresenter newInstance(long feedId, String uuid, RxFromCachedApiService mRxFromCachedApiService, RxGsonCachedApiService mRxGsonCachedApiService, SessionManager sessionManager, ToiletLidView view) {
        return new ToiletLidPresenter(feedId, uuid, mRxFromCachedApiService, mRxGsonCachedApiService, sessionManager, view);
    }
}
