/*
 * Static factory that forwards every argument unchanged to MiniEvreLor's protected constructor,
 * which it can reach because both classes share a package.
 */
package device.control;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.di.SessionManager;

public final class MiniEvreLorFactory implements lf.b_2<MiniEvreLor> {

    /**
     * Builds a new instance on each call.
     */
    public static MiniEvreLor create(long deviceId, String deviceKey, RxFromCachedApiService fromApiService, RxGsonCachedApiService apiService, SessionManager userSession, MiniPadView view) {
        return new MiniEvreLor(deviceId, deviceKey, fromApiService, apiService, userSession, view);
    }

}
