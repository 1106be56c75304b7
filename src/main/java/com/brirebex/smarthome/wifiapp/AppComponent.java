package com.brirebex.smarthome.wifiapp;

import android.app.Application;
import android.database.sqlite.SQLiteOpenHelper;

import com.brirebex.smarthome.api.network.ApiServiceModule;
import com.brirebex.smarthome.api.network.ProvideDeviceRetrofitFactory;
import com.brirebex.smarthome.api.network.ProvideDeviceServiceFactory;
import com.brirebex.smarthome.api.network.ProvideHttpCacheFactory;
import com.brirebex.smarthome.api.network.ProvideLoggingInterceptorFactory;
import com.brirebex.smarthome.api.network.ProvideMainRetrofitFactory;
import com.brirebex.smarthome.api.network.ProvideMainServiceFactory;
import com.brirebex.smarthome.api.network.ProvideOkHttpClientWithCacheFactory;
import com.brirebex.smarthome.api.network.ProvideOkHttpClientWithInterceptorFactory;
import com.brirebex.smarthome.api.network.ProvideSceneRetrofitFactory;
import com.brirebex.smarthome.api.network.ProvideSceneServiceFactory;
import com.brirebex.smarthome.api.service.DeviceService;
import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.api.weather.ProvideWeatherCacheFactory;
import com.brirebex.smarthome.api.weather.ProvideWeatherManagerFactory;
import com.brirebex.smarthome.api.weather.ProvideWeatherOkHttpClientFactory;
import com.brirebex.smarthome.api.weather.WeatherManager;
import com.brirebex.smarthome.api.weather.WeatherServiceModule;
import com.brirebex.smarthome.api.ws.OkHttpClientFactory;
import com.brirebex.smarthome.api.ws.RsdWsServiceModule;
import com.brirebex.smarthome.api.ws.WebSocketServiceFactory;
import com.brirebex.smarthome.device.fenmeno.FenmenoSessionManager;
import com.brirebex.smarthome.device.fenmeno.ICVSSUserServiceModule;
import com.brirebex.smarthome.device.fenmeno.ProvideFenmenoSessionManagerFactory;
import com.brirebex.smarthome.wifiapp.device.ircdevice.database.IrDbModule;
import com.brirebex.smarthome.wifiapp.device.ircdevice.database.ProvideBriteDatabaseFactory;
import com.brirebex.smarthome.wifiapp.device.ircdevice.database.ProvideSqliteOpenHelperFactory;
import com.brirebex.smarthome.wifiapp.smartcamera.api.DeviceCacheManager;
import com.brirebex.smarthome.wifiapp.smartcamera.api.ProvideDeviceCacheManagerFactory;
import com.brirebex.smarthome.wifiapp.smartcamera.api.YsApiModule;
import com.squareup.sqlbrite.BriteDatabase;
import com.websocket.client.core.service.WebSocketService;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Wires the full app graph; every binding is wrapped in ScopedProvider, so each object is created
 * lazily once per component and then shared.
 */
public final class AppComponent implements WifiAppComponent {
    private Provider<UserSession> sessionProvider;
    private Provider<Application> applicationProvider;
    private Provider<Cache> httpCacheProvider;
    private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
    private Provider<OkHttpClient> okHttpClientWithCacheProvider;
    private Provider<Retrofit> mainRetrofitProvider;
    private Provider<MainService> mainServiceProvider;
    private Provider<OkHttpClient> okHttpClientWithInterceptorProvider;
    private Provider<Retrofit> deviceRetrofitProvider;
    private Provider<DeviceService> deviceServiceProvider;
    private Provider<Retrofit> sceneRetrofitProvider;
    private Provider<SceneService> sceneServiceProvider;
    private Provider<OkHttpClient> webSocketOkHttpClientProvider;
    private Provider<WebSocketService> webSocketServiceProvider;
    private Provider<AppApplication> appApplicationProvider;
    private Provider<FenmenoSessionManager> fenmenoSessionManagerProvider;
    private Provider<Cache> weatherCacheProvider;
    private Provider<OkHttpClient> weatherOkHttpClientProvider;
    private Provider<WeatherManager> weatherManagerProvider;
    private Provider<SQLiteOpenHelper> sqliteOpenHelperProvider;
    private Provider<BriteDatabase> briteDatabaseProvider;
    private Provider<DeviceCacheManager> deviceCacheManagerProvider;

    /**
     * Reachable only through Builder.build(), which requires appModule and fills defaults for
     * every other module.
     */
    private AppComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Order matters: a provider must be assigned before a later line passes it to a factory,
     * otherwise a null provider is captured.
     */
    private void initialize(Builder builder) {
        // Session and Application come from appModule; the session is fetched once and then cached
        // for this component.
        sessionProvider = ScopedProvider.create(AppModuleSessionProvider.create(builder.appModule));
        applicationProvider = ScopedProvider.create(AppModuleApplicationProvider.create(builder.appModule));
        // The HTTP cache depends on applicationProvider, so it must stay after that assignment.
        httpCacheProvider = ScopedProvider.create(ProvideHttpCacheFactory.create(builder.apiServiceModule, applicationProvider));
        // One interceptor instance is shared by the cached client, the device client and the
        // weather client.
        loggingInterceptorProvider = ScopedProvider.create(ProvideLoggingInterceptorFactory.create(builder.apiServiceModule));
        // The cached client backs the main and scene Retrofit instances and DeviceCacheManager.
        okHttpClientWithCacheProvider = ScopedProvider.create(ProvideOkHttpClientWithCacheFactory.create(builder.apiServiceModule, httpCacheProvider, loggingInterceptorProvider));
        mainRetrofitProvider = ScopedProvider.create(ProvideMainRetrofitFactory.create(builder.apiServiceModule, okHttpClientWithCacheProvider));
        mainServiceProvider = ScopedProvider.create(ProvideMainServiceFactory.create(builder.apiServiceModule, mainRetrofitProvider));
        // The device client is built from the logging interceptor only, not from
        // httpCacheProvider.
        okHttpClientWithInterceptorProvider = ScopedProvider.create(ProvideOkHttpClientWithInterceptorFactory.create(builder.apiServiceModule, loggingInterceptorProvider));
        deviceRetrofitProvider = ScopedProvider.create(ProvideDeviceRetrofitFactory.create(builder.apiServiceModule, okHttpClientWithInterceptorProvider));
        deviceServiceProvider = ScopedProvider.create(ProvideDeviceServiceFactory.create(builder.apiServiceModule, deviceRetrofitProvider));
        // Scene Retrofit reuses the cached client rather than the device client.
        sceneRetrofitProvider = ScopedProvider.create(ProvideSceneRetrofitFactory.create(builder.apiServiceModule, okHttpClientWithCacheProvider));
        sceneServiceProvider = ScopedProvider.create(ProvideSceneServiceFactory.create(builder.apiServiceModule, sceneRetrofitProvider));
        // The WebSocket client takes nothing from the REST clients or the interceptor.
        webSocketOkHttpClientProvider = ScopedProvider.create(OkHttpClientFactory.create(builder.rsdWsServiceModule));
        webSocketServiceProvider = ScopedProvider.create(WebSocketServiceFactory.create(builder.rsdWsServiceModule, webSocketOkHttpClientProvider));
        // AppApplication is bound separately from Application, although both come from appModule;
        // the IR database uses this one.
        appApplicationProvider = ScopedProvider.create(AppApplicationProvider.create(builder.appModule));
        fenmenoSessionManagerProvider = ScopedProvider.create(ProvideFenmenoSessionManagerFactory.create(builder.userServiceModule));
        // Weather gets its own cache from applicationProvider but shares the logging interceptor.
        weatherCacheProvider = ScopedProvider.create(ProvideWeatherCacheFactory.create(builder.weatherServiceModule, applicationProvider));
        weatherOkHttpClientProvider = ScopedProvider.create(ProvideWeatherOkHttpClientFactory.create(builder.weatherServiceModule, weatherCacheProvider, loggingInterceptorProvider));
        weatherManagerProvider = ScopedProvider.create(ProvideWeatherManagerFactory.create(builder.weatherServiceModule, weatherOkHttpClientProvider));
        // BriteDatabase is built from the scoped helper, so both always use one helper instance
        // per component.
        sqliteOpenHelperProvider = ScopedProvider.create(ProvideSqliteOpenHelperFactory.create(builder.irDbModule, appApplicationProvider));
        briteDatabaseProvider = ScopedProvider.create(ProvideBriteDatabaseFactory.create(builder.irDbModule, sqliteOpenHelperProvider));
        // DeviceCacheManager reuses the cached client from the API module instead of having its
        // own.
        deviceCacheManagerProvider = ScopedProvider.create(ProvideDeviceCacheManagerFactory.create(builder.ysApiModule, okHttpClientWithCacheProvider));
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public AppApplication getApplication() {
        return appApplicationProvider.get();
    }

    @Override
    public FenmenoSessionManager getDeviceManager() {
        return fenmenoSessionManagerProvider.get();
    }

    /**
     * 天气service的接口管理
     */
    @Override
    public WeatherManager getApiService() {
        return weatherManagerProvider.get();
    }

    @Override
    public BriteDatabase getBriteDatabase() {
        return briteDatabaseProvider.get();
    }

    @Override
    public DeviceCacheManager getSmartCameraService() {
        return deviceCacheManagerProvider.get();
    }

    /**
     * Returns the session cached at first call; a later SessionManager replacement is not
     * reflected here.
     */
    @Override
    public UserSession getSettings() {
        return sessionProvider.get();
    }

    @Override
    public MainService getUserApi() {
        return mainServiceProvider.get();
    }

    @Override
    public DeviceService getDeviceApi() {
        return deviceServiceProvider.get();
    }

    @Override
    public SceneService getSceneApi() {
        return sceneServiceProvider.get();
    }

    @Override
    public WebSocketService getSocketClient() {
        return webSocketServiceProvider.get();
    }

    /**
     * Only appModule is required; any other module left unset gets a default instance in build().
     */
    public static final class Builder {
        private ApiServiceModule apiServiceModule;
        private AppModule appModule;
        private RsdWsServiceModule rsdWsServiceModule;
        private IrDbModule irDbModule;
        private WeatherServiceModule weatherServiceModule;
        private ICVSSUserServiceModule userServiceModule;
        private YsApiModule ysApiModule;

        private Builder() {
        }

        /**
         * Setters reject null at once, so a missing module fails here rather than inside a
         * provider.
         */
        public Builder setApiServiceModule(ApiServiceModule apiServiceModule) {
            if (apiServiceModule == null) {
                throw new NullPointerException("apiServiceModule");
            }
            this.apiServiceModule = apiServiceModule;
            return this;
        }

        public Builder setWeatherServiceModule(WeatherServiceModule weatherServiceModule) {
            if (weatherServiceModule == null) {
                throw new NullPointerException("weatherServiceModule");
            }
            this.weatherServiceModule = weatherServiceModule;
            return this;
        }

        public Builder setRsdWsServiceModule(RsdWsServiceModule rsdWsServiceModule) {
            if (rsdWsServiceModule == null) {
                throw new NullPointerException("rsdWsServiceModule");
            }
            this.rsdWsServiceModule = rsdWsServiceModule;
            return this;
        }

        public Builder setUserServiceModule(ICVSSUserServiceModule
                                                iCVSSUserServiceModule) {
            if (iCVSSUserServiceModule == null) {
                throw new NullPointerException("iCVSSUserServiceModule");
            }
            this.userServiceModule =
                    iCVSSUserServiceModule;
            return this;
        }

        public Builder setIrDbModule(IrDbModule irDbModule) {
            if (irDbModule == null) {
                throw new NullPointerException("irDbModule");
            }
            this.irDbModule = irDbModule;
            return this;
        }

        public Builder setAppModule(AppModule appModule) {
            if (appModule == null) {
                throw new NullPointerException("appModule");
            }
            this.appModule = appModule;
            return this;
        }

        public Builder setYsApiModule(YsApiModule ysApiModule) {
            if (ysApiModule == null) {
                throw new NullPointerException("ysApiModule");
            }
            this.ysApiModule = ysApiModule;
            return this;
        }


        /**
         * Fails fast without appModule; the defaults are filled before construction, so
         * initialize() never reads a null module.
         */
        public WifiAppComponent build() {
            if (appModule == null) {
                throw new IllegalStateException("appModule must be set");
            }
            if (apiServiceModule == null) {
                this.apiServiceModule = new ApiServiceModule();
            }
            if (rsdWsServiceModule == null) {
                this.rsdWsServiceModule = new RsdWsServiceModule();
            }
            if (weatherServiceModule == null) {
                this.weatherServiceModule = new WeatherServiceModule();
            }
            if (userServiceModule == null) {
                this.userServiceModule = new ICVSSUserServiceModule();
            }
            if (irDbModule == null) {
                this.irDbModule = new IrDbModule();
            }
            if (ysApiModule == null) {
                this.ysApiModule = new YsApiModule();
            }

            // Each build creates a new component with its own scoped singletons, none shared with
            // earlier builds.
            return new AppComponent(this);
        }

    }
}
