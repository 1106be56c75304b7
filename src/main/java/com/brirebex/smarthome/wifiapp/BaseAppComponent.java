/*
 * Builds the smaller shared graph: the user session, the main, device and scene HTTP services, and
 * the web-socket service. It takes a required BaseAppModule plus optional API and web-socket
 * modules. It wires these the same way AppComponent wires its matching bindings: the cached
 * OkHttpClient sits behind the main and scene Retrofit, and the non-cached client sits behind the
 * device Retrofit. Each provider is memoized by DoubleCheck, and each getter only calls get(), so
 * the first request creates an object and later requests reuse it.
 */
package com.brirebex.smarthome.wifiapp;

import android.app.Application;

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
import com.brirebex.smarthome.api.ws.OkHttpClientFactory;
import com.brirebex.smarthome.api.ws.WebSocketClientFactory;
import com.brirebex.smarthome.api.ws.WebSocketServiceFactory;
import com.a.a.a.b.d_2;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class BaseAppComponent implements BaseComponent {
    /**
     * Wraps BaseAppModule.getSession, so it keeps the SessionManager present at the first
     * getSettings call. If getInstanceForType later replaces SessionManager.instance with a
     * manager of another type, this component still returns the old one.
     */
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
    private Provider<d_2> webSocketServiceProvider;

    /**
     * Reached only from Builder.build, which makes sure all three module fields are set.
     */
    private BaseAppComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Start here; setBaseAppModule is the one call required before build.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Providers are assigned before the factories that take them, because each factory stores the
     * provider reference it is given. The service lambdas read their Retrofit field only when
     * first invoked.
     */
    private void initialize(Builder builder) {
        sessionProvider = DoubleCheck.provider(builder.baseAppModule::getSession);
        applicationProvider = DoubleCheck.provider(builder.baseAppModule::getApplication);
        // The HTTP cache factory receives applicationProvider, so it is assigned on the line
        // above.
        httpCacheProvider = DoubleCheck.provider(ApiServiceModule_ProvideOkHttpCacheFactory.create(builder.apiServiceModule, applicationProvider));
        loggingInterceptorProvider = DoubleCheck.provider(ApiServiceModule_ProvideHttpLoggingInterceptorFactory.create(builder.apiServiceModule));
        okHttpClientWithCacheProvider = DoubleCheck.provider(ApiServiceModule_ProvideCachedOkHttpClientFactory.create(builder.apiServiceModule, httpCacheProvider, loggingInterceptorProvider));
        mainRetrofitProvider = DoubleCheck.provider(ApiServiceModule_ProvideGsonCachedRestAdapterFactory.create(builder.apiServiceModule, okHttpClientWithCacheProvider));
        mainServiceProvider = DoubleCheck.provider(() -> mainRetrofitProvider.get().create(MainService.class));
        // Device traffic uses this client, which has the logging interceptor but no HTTP cache.
        okHttpClientWithInterceptorProvider = DoubleCheck.provider(ApiServiceModule_ProvideNonCachedOkHttpClientFactory.create(builder.apiServiceModule, loggingInterceptorProvider));
        deviceRetrofitProvider = DoubleCheck.provider(ApiServiceModule_ProvideGsonCachedRestAdapterFactory.create(builder.apiServiceModule, okHttpClientWithInterceptorProvider));
        deviceServiceProvider = DoubleCheck.provider(() -> deviceRetrofitProvider.get().create(DeviceService.class));
        sceneRetrofitProvider = DoubleCheck.provider(ApiServiceModule_ProvideGsonCachedRestAdapterFactory.create(builder.apiServiceModule, okHttpClientWithCacheProvider));
        sceneServiceProvider = DoubleCheck.provider(() -> sceneRetrofitProvider.get().create(SceneService.class));
        // The web-socket service gets this raw factory, not webSocketOkHttpClientProvider.
        Factory<OkHttpClient> webSocketOkHttpClient = OkHttpClientFactory.create(builder.rsdWsServiceModule);
        webSocketOkHttpClientProvider = DoubleCheck.provider(webSocketOkHttpClient);
        webSocketServiceProvider = DoubleCheck.provider(WebSocketServiceFactory.create(builder.rsdWsServiceModule, webSocketOkHttpClient));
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
     * Setters throw NullPointerException on null immediately; only baseAppModule must be set
     * before build.
     */
    public static final class Builder {
        private ApiServiceModule apiServiceModule;
        private BaseAppModule baseAppModule;
        private WebSocketClientFactory rsdWsServiceModule;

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

        public Builder setBaseAppModule(BaseAppModule baseAppModule) {
            if (baseAppModule == null) {
                throw new NullPointerException("baseAppModule");
            }
            this.baseAppModule = baseAppModule;
            return this;
        }


        /**
         * Throws IllegalStateException when baseAppModule is missing. A missing apiServiceModule
         * is built from the base URL that ApiConfig picks after isTestApi checks the module's
         * Application, which is read here eagerly. A missing rsdWsServiceModule becomes a new
         * WebSocketClientFactory. Defaults are written back into the builder, so repeated builds
         * share them.
         */
        public BaseComponent build() {
            if (baseAppModule == null) {
                throw new IllegalStateException("baseAppModule must be set");
            }
            if (apiServiceModule == null) {
                this.apiServiceModule = new ApiServiceModule(ApiConfig.getBaseUrl(ApiConfig.isTestApi(baseAppModule.getApplication())));
            }
            if (rsdWsServiceModule == null) {
                this.rsdWsServiceModule = new WebSocketClientFactory();
            }
            return new BaseAppComponent(this);
        }

    }
}
