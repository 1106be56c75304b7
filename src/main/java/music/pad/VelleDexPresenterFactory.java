/*
 * Builds the presenter through its protected constructor, which this same-package class can reach.
 * It forwards every argument in the same order, so parameter order must match the constructor's.
 */
package music.pad;

import app.di.SessionManager;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

public final class VelleDexPresenterFactory implements lf.b_2<VelleDexPresenter> {

	public static VelleDexPresenter newInstance(long feedId,
			String uuid, RxFromCachedApiService apiService, RxGsonCachedApiService rxGsonCachedApiService, SessionManager sessionManager, VelleDexView view) {
		return new VelleDexPresenter(
				feedId,
				uuid,
				apiService,
				rxGsonCachedApiService,
				sessionManager,
				view);
	}
}
