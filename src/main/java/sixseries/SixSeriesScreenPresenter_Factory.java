/*
 * Creates SixSeriesScreenPresenter from outside its package by forwarding the six arguments, in
 * the same order, to its package-private constructor.
 */
package sixseries;

import app.di.SessionManager;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

public final class SixSeriesScreenPresenter_Factory {

  public static SixSeriesScreenPresenter newInstance(long feedId, String uuid,
      RxFromCachedApiService rxFromCachedApiService, RxGsonCachedApiService rxGsonCachedApiService,
      SessionManager sessionManager, SixSeriesScreenView view) {
    // Returns a new presenter on each call; no instance is cached here.
    return new SixSeriesScreenPresenter(feedId, uuid, rxFromCachedApiService, rxGsonCachedApiService, sessionManager, view);
  }
}
