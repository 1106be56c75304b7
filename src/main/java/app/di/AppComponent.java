/*
 * Declares what the dependency graph hands to callers: four HTTP API service types and the
 * SessionManager, each fetched through its own getter.
 */
package app.di;

import com.brirebex.smarthome.api.http.service.FromNonCachedApiService;
import com.brirebex.smarthome.api.http.service.GsonNonCachedApiService;
import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

public interface AppComponent {
    RxGsonCachedApiService getRxGsonCachedApiService();

    RxFromCachedApiService getRxFromCachedApiService();

    GsonNonCachedApiService getGsonNonCachedApiService();

    FromNonCachedApiService getFromNonCachedApiService();

    SessionManager getSessionManager();
}
