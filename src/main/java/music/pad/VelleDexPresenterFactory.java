package music.pad;

import app.di.SessionManager;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

public final class VelleDexPresenterFactory implements lf.b_2<VelleDexPresenter> {

	/**
	 * Forwards its arguments unchanged; this works because the presenter constructor is protected
	 * and this factory is in the same package.
	 */
	public static VelleDexPresenter newInstance(long homeId,
			String houseZoneId, RxFromCachedApiService apiService, RxGsonCachedApiService gsonRxGsonCachedApiService, SessionManager sessionManager, VelleDexView view) {
		return new VelleDexPresenter(
				homeId,
				houseZoneId,
				apiService,
				gsonRxGsonCachedApiService,
				sessionManager,
				view);
	}
}
