/*
 * Assembles the wifi app's dependency graph: a Builder gathers modules, fills in defaults for the
 * optional ones, and passes itself to the private constructor, which runs initialize once.
 * initialize turns each module binding into a provider and passes earlier providers into later
 * factories. The HTTP cache and logging interceptor feed two OkHttpClients, which feed three
 * Retrofit instances and their service interfaces. Separate chains build the web-socket service,
 * the weather manager, the IR database and the camera cache manager. Each getter only calls get()
 * on its provider.
 */
package com.brirebex.smarthome.wifiapp;

import android.app.Application;
import android.database.sqlite.SQLiteOpenHelper;

import com.brirebex.smarthome.api.http.ApiConfig;
import com.brirebex.smarthome.api.http.ApiServiceModule;
import com.brirebex.smarthome.api.http.ApiServiceModule_ProvideCachedOkHttpClientFactory;
import com.brirebex.smarthome.api.http.ApiServiceModule_ProvideGsonCachedRestAdapterFactory;
import com.brirebex.smarthome.api.http.ApiServiceModule_ProvideHttpLoggingInterceptorFactory;
import com.brirebex.smarthome.api.http.ApiServiceModule_ProvideNonCachedOkHttpClientFactory;
import com.brirebex.smarthome.api.http.ApiServiceModule_ProvideOkHttpCacheFactory;
import com.brirebex.smarthome.api.service.DeviceService;
import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.api.weather.WeatherManager;
import com.brirebex.smarthome.api.ws.OkHttpClientFactory;
import com.brirebex.smarthome.api.ws.WebSocketClientFactory;
import com.brirebex.smarthome.api.ws.WebSocketServiceFactory;
import com.brirebex.smarthome.device.fenmeno.FenmenoModule;
import com.brirebex.smarthome.device.fenmeno.FenmenoSessionManager;
import com.brirebex.smarthome.device.fenmeno.FenmenoSessionManager_Factory;
import com.brirebex.smarthome.wifiapp.device.ircdevice.database.DatabaseFactory;
import com.brirebex.smarthome.wifiapp.device.ircdevice.database.DatabaseModule;
import com.brirebex.smarthome.wifiapp.device.ircdevice.database.HelperFactory;
import com.brirebex.smarthome.wifiapp.smartcamera.api.ApiModule;
import com.brirebex.smarthome.wifiapp.smartcamera.api.ApiModuleFactory;
import com.brirebex.smarthome.wifiapp.smartcamera.api.DeviceCacheManager;
import com.squareup.sqlbrite.BriteDatabase;
import com.a.a.a.b.d_2;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Wires the full app graph; every binding is wrapped in DoubleCheck, so each object is created
 * lazily once per component and then shared.
 */
public final class AppComponent implements WifiAppComponent {
    /**
     * Holds the first UserSession that AppModule.provideConfig returns; getSettings keeps
     * returning that object even if the method would later return another.
     */
    private Provider<UserSession> sessionProvider;
    private Provider<Application> applicationProvider;
    private Provider<Cache> httpCacheProvider;
    private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
    /**
     * Built from the cache and the logging interceptor; shared by the main and scene Retrofit
     * instances and by the camera DeviceCacheManager.
     */
    private Provider<OkHttpClient> okHttpClientWithCacheProvider;
    private Provider<Retrofit> mainRetrofitProvider;
    private Provider<MainService> mainServiceProvider;
    /**
     * Built from the logging interceptor alone; shared by the device Retrofit and WeatherManager.
     */
    private Provider<OkHttpClient> okHttpClientWithInterceptorProvider;
    private Provider<Retrofit> deviceRetrofitProvider;
    private Provider<DeviceService> deviceServiceProvider;
    private Provider<Retrofit> sceneRetrofitProvider;
    private Provider<SceneService> sceneServiceProvider;
    private Provider<OkHttpClient> webSocketOkHttpClientProvider;
    private Provider<d_2> webSocketServiceProvider;
    private Provider<AppApplication> appApplicationProvider;
    private Provider<FenmenoSessionManager> fenmenoSessionManagerProvider;
    private Provider<WeatherManager> weatherManagerProvider;
    private Provider<SQLiteOpenHelper> sqliteOpenHelperProvider;
    private Provider<BriteDatabase> briteDatabaseProvider;
    private Provider<DeviceCacheManager> deviceCacheManagerProvider;

    /**
     * Only Builder.build calls this, after every module field is non-null; the assert runs only
     * when JVM assertions are enabled.
     */
    private AppComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Assignment order matters: each factory stores the provider object it is given at creation,
     * so a provider must be assigned before it is passed on, or the factory would keep a null
     * reference. The service lambdas instead read their Retrofit field only when first invoked.
     */
    private void initialize(Builder builder) {
        sessionProvider = DoubleCheck.provider(builder.appModule::provideConfig);
        applicationProvider = DoubleCheck.provider(builder.appModule::provideApplication);
        httpCacheProvider = DoubleCheck.provider(ApiServiceModule_ProvideOkHttpCacheFactory.create(builder.apiServiceModule, applicationProvider));
        loggingInterceptorProvider = DoubleCheck.provider(ApiServiceModule_ProvideHttpLoggingInterceptorFactory.create(builder.apiServiceModule));
        // Both wrapped providers are passed, so the client reuses the single cache and interceptor
        // instances.
        okHttpClientWithCacheProvider = DoubleCheck.provider(ApiServiceModule_ProvideCachedOkHttpClientFactory.create(builder.apiServiceModule, httpCacheProvider, loggingInterceptorProvider));
        mainRetrofitProvider = DoubleCheck.provider(ApiServiceModule_ProvideGsonCachedRestAdapterFactory.create(builder.apiServiceModule, okHttpClientWithCacheProvider));
        // Retrofit.create builds the MainService proxy on the first getUserApi call; the wrapper
        // then returns that same proxy every time.
        mainServiceProvider = DoubleCheck.provider(() -> mainRetrofitProvider.get().create(MainService.class));
        okHttpClientWithInterceptorProvider = DoubleCheck.provider(ApiServiceModule_ProvideNonCachedOkHttpClientFactory.create(builder.apiServiceModule, loggingInterceptorProvider));
        // Device calls go through the client built without the HTTP cache, although the same
        // Retrofit factory is used.
        deviceRetrofitProvider = DoubleCheck.provider(ApiServiceModule_ProvideGsonCachedRestAdapterFactory.create(builder.apiServiceModule, okHttpClientWithInterceptorProvider));
        deviceServiceProvider = DoubleCheck.provider(() -> deviceRetrofitProvider.get().create(DeviceService.class));
        // Same factory and client as mainRetrofitProvider, but memoized separately, so the scene
        // Retrofit has its own provider chain.
        sceneRetrofitProvider = DoubleCheck.provider(ApiServiceModule_ProvideGsonCachedRestAdapterFactory.create(builder.apiServiceModule, okHttpClientWithCacheProvider));
        sceneServiceProvider = DoubleCheck.provider(() -> sceneRetrofitProvider.get().create(SceneService.class));
        // WebSocketServiceFactory receives this raw factory two lines below, not
        // webSocketOkHttpClientProvider.
        Factory<OkHttpClient> webSocketOkHttpClient = OkHttpClientFactory.create(builder.rsdWsServiceModule);
        webSocketOkHttpClientProvider = DoubleCheck.provider(webSocketOkHttpClient);
        webSocketServiceProvider = DoubleCheck.provider(WebSocketServiceFactory.create(builder.rsdWsServiceModule, webSocketOkHttpClient));
        // Separate from applicationProvider: this reaches AppModule.provideAppApplication, and the
        // database helper below depends on it.
        appApplicationProvider = DoubleCheck.provider(builder.appModule::provideAppApplication);
        fenmenoSessionManagerProvider = DoubleCheck.provider(FenmenoSessionManager_Factory.create(builder.userServiceModule));
        // Weather shares the logging interceptor, on a client without the HTTP cache.
        weatherManagerProvider = DoubleCheck.provider(() -> new WeatherManager(okHttpClientWithInterceptorProvider.get()));
        // The helper and the BriteDatabase are each memoized, so getDatabase returns one
        // BriteDatabase over one helper for this component.
        sqliteOpenHelperProvider = DoubleCheck.provider(HelperFactory.create(builder.irDbModule, appApplicationProvider));
        briteDatabaseProvider = DoubleCheck.provider(DatabaseFactory.create(builder.irDbModule, sqliteOpenHelperProvider));
        // The camera cache manager reuses the cached client, so its requests share the HTTP cache
        // with the main and scene APIs.
        deviceCacheManagerProvider = DoubleCheck.provider(ApiModuleFactory.create(builder.ysApiModule, okHttpClientWithCacheProvider));
    }

    /**
     * Entry point for callers; setAppModule is the only call required before build.
     */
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
    public BriteDatabase getDatabase() {
        return briteDatabaseProvider.get();
    }

    @Override
    public DeviceCacheManager getSmartCameraService() {
        return deviceCacheManagerProvider.get();
    }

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
    public d_2 getSocketClient() {
        return webSocketServiceProvider.get();
    }

    /**
     * Collects module instances. Every setter rejects null at once with a NullPointerException
     * carrying the argument's name, and calling a setter again overwrites the earlier module.
     */
    public static final class Builder {
        private ApiServiceModule apiServiceModule;
        private AppModule appModule;
        private WebSocketClientFactory rsdWsServiceModule;
        private DatabaseModule irDbModule;
        private FenmenoModule userServiceModule;
        private ApiModule ysApiModule;

        private Builder() {
        }

        public Builder setApiServiceModule(ApiServiceModule apiServiceModule) {
            if (apiServiceModule == null) {
                throw new NullPointerException("apiServiceModule");
            }
            this.apiServiceModule = apiServiceModule;
            return this;
        }

        public Builder setRsdWsServiceModule(WebSocketClientFactory rsdWsServiceModule) {
            if (rsdWsServiceModule == null) {
                throw new NullPointerException("rsdWsServiceModule");
            }
            this.rsdWsServiceModule = rsdWsServiceModule;
            return this;
        }

        public Builder setUserServiceModule(FenmenoModule
                                                iCVSSUserServiceModule) {
            if (iCVSSUserServiceModule == null) {
                throw new NullPointerException("iCVSSUserServiceModule");
            }
            this.userServiceModule =
                    iCVSSUserServiceModule;
            return this;
        }

        public Builder setIrDbModule(DatabaseModule irDbModule) {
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

        public Builder setYsApiModule(ApiModule ysApiModule) {
            if (ysApiModule == null) {
                throw new NullPointerException("ysApiModule");
            }
            this.ysApiModule = ysApiModule;
            return this;
        }


        /**
         * Throws IllegalStateException when appModule is missing. Every other absent module gets a
         * default instance stored back into the builder, so a second build reuses those defaults
         * and yields a new component that shares the module objects but not the providers.
         */
        public WifiAppComponent build() {
            if (appModule == null) {
                throw new IllegalStateException("appModule must be set");
            }
            if (apiServiceModule == null) {
                // Calls appModule.provideApplication here, before the graph exists, so that
                // ApiConfig.isTestApi can decide which base URL getBaseUrl returns;
                // applicationProvider later calls it again on its own.
                this.apiServiceModule = new ApiServiceModule(ApiConfig.getBaseUrl(ApiConfig.isTestApi(appModule.provideApplication())));
            }
            if (rsdWsServiceModule == null) {
                this.rsdWsServiceModule = new WebSocketClientFactory();
            }
            if (userServiceModule == null) {
                this.userServiceModule = new FenmenoModule();
            }
            if (irDbModule == null) {
                this.irDbModule = new DatabaseModule();
            }
            if (ysApiModule == null) {
                this.ysApiModule = new ApiModule();
            }

            return new AppComponent(this);
        }

    }
}
