/*
 * Declares the API component's provision methods and puts default methods over them, so each of
 * the many getter names that callers use resolves to one of those bindings. The overrides fulfil
 * AppComponent's getters in the same way. Every default simply forwards, except getSessionManager,
 * which does not use the bindings.
 */
package app.di;

import com.brirebex.smarthome.api.brasatia.BrasaTiaManager;
import com.brirebex.smarthome.api.http.service.FromNonCachedApiService;
import com.brirebex.smarthome.api.http.service.GsonNonCachedApiService;
import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.YsApiManager;

import di.AppManager;
import okhttp3.OkHttpClient;

/**
 * The API component of the application (built by ApiComponent). The get* forms are the names its
 * callers use for the same bindings.
 */
public interface AppComponent2 extends AppComponent {
    RxGsonCachedApiService rxGsonCachedApiService();

    AppApplication appApplication();

    BrasaTiaManager brasaTiaManager();

    RxFromCachedApiService rxFromCachedApiService();

    GsonNonCachedApiService gsonNonCachedApiService();

    /**
     * This is app.session.SessionManager, a different type from the app.di.SessionManager that
     * getSessionManager returns.
     */
    app.session.SessionManager sessionManager();

    OkHttpClient okHttpClient();

    AppManager appManager();

    YsApiManager ysApiManager();

    FromNonCachedApiService fromNonCachedApiService();

    /**
     * getDeviceApi returns rxFromCachedApiService while deviceApi below returns
     * rxGsonCachedApiService, so the two similar names give different services.
     */
    default RxFromCachedApiService getDeviceApi() {
        return rxFromCachedApiService();
    }

    default RxGsonCachedApiService deviceApi() {
        return rxGsonCachedApiService();
    }

    @Override
    default RxGsonCachedApiService getRxGsonCachedApiService() {
        return rxGsonCachedApiService();
    }

    @Override
    default RxFromCachedApiService getRxFromCachedApiService() {
        return rxFromCachedApiService();
    }

    @Override
    default GsonNonCachedApiService getGsonNonCachedApiService() {
        return gsonNonCachedApiService();
    }

    @Override
    default FromNonCachedApiService getFromNonCachedApiService() {
        return fromNonCachedApiService();
    }

    /**
     * The login session (the one AppModule provides).
     */
    @Override
    default SessionManager getSessionManager() {
        // Reads the cached singleton instead of a provision method, so it returns the same object
        // whichever component it is called on.
        return CachedSessionManager.getInstance();
    }

    /**
     * The cat-eye devices' session.
     */
    default app.session.SessionManager getAppServices() {
        return sessionManager();
    }

    default AppApplication getApplication() {
        return appApplication();
    }

    default AppApplication getLoginDependency() {
        return appApplication();
    }

    default RxGsonCachedApiService getCachedApiService() {
        return rxGsonCachedApiService();
    }

    default RxGsonCachedApiService getRxApiService() {
        return rxGsonCachedApiService();
    }

    default RxFromCachedApiService getSecurityApiService() {
        return rxFromCachedApiService();
    }

    default RxFromCachedApiService apiService() {
        return rxFromCachedApiService();
    }

    default RxFromCachedApiService getApiService() {
        return rxFromCachedApiService();
    }

    default YsApiManager getYsApiManager() {
        return ysApiManager();
    }

    /**
     * getDeviceService and getDeviceApiService both return the YsApiManager binding, not one of
     * the HTTP API services.
     */
    default YsApiManager getDeviceService() {
        return ysApiManager();
    }

    default YsApiManager getDeviceApiService() {
        return ysApiManager();
    }

    default OkHttpClient getHttpClient() {
        return okHttpClient();
    }
}
