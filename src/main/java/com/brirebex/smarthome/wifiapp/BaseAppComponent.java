package com.brirebex.smarthome.wifiapp;

import android.app.Application;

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
import com.brirebex.smarthome.api.ws.OkHttpClientFactory;
import com.brirebex.smarthome.api.ws.RsdWsServiceModule;
import com.brirebex.smarthome.api.ws.WebSocketServiceFactory;
import com.websocket.client.core.service.WebSocketService;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Smaller graph with the session, Application, REST services and WebSocket; same scoping as
 * AppComponent, each binding created once per component.
 */
public final class BaseAppComponent implements BaseComponent {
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

    private BaseAppComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assignment order follows dependencies: a provider must exist before it is passed to a later
     * factory.
     */
    private void initialize(Builder builder) {
        // Session and Application both come from baseAppModule; the session is fetched from
        // SessionManager once, then cached.
        sessionProvider = ScopedProvider.create(SessionProvider.create(builder.baseAppModule));
        applicationProvider = ScopedProvider.create(ApplicationProvider.create(builder.baseAppModule));
        // The cache needs the Application, which is why it comes after applicationProvider.
        httpCacheProvider = ScopedProvider.create(ProvideHttpCacheFactory.create(builder.apiServiceModule, applicationProvider));
        loggingInterceptorProvider = ScopedProvider.create(ProvideLoggingInterceptorFactory.create(builder.apiServiceModule));
        okHttpClientWithCacheProvider = ScopedProvider.create(ProvideOkHttpClientWithCacheFactory.create(builder.apiServiceModule, httpCacheProvider, loggingInterceptorProvider));
        mainRetrofitProvider = ScopedProvider.create(ProvideMainRetrofitFactory.create(builder.apiServiceModule, okHttpClientWithCacheProvider));
        mainServiceProvider = ScopedProvider.create(ProvideMainServiceFactory.create(builder.apiServiceModule, mainRetrofitProvider));
        // The device client takes only the logging interceptor, not httpCacheProvider.
        okHttpClientWithInterceptorProvider = ScopedProvider.create(ProvideOkHttpClientWithInterceptorFactory.create(builder.apiServiceModule, loggingInterceptorProvider));
        deviceRetrofitProvider = ScopedProvider.create(ProvideDeviceRetrofitFactory.create(builder.apiServiceModule, okHttpClientWithInterceptorProvider));
        deviceServiceProvider = ScopedProvider.create(ProvideDeviceServiceFactory.create(builder.apiServiceModule, deviceRetrofitProvider));
        // Scene Retrofit shares the cached client with the main Retrofit.
        sceneRetrofitProvider = ScopedProvider.create(ProvideSceneRetrofitFactory.create(builder.apiServiceModule, okHttpClientWithCacheProvider));
        sceneServiceProvider = ScopedProvider.create(ProvideSceneServiceFactory.create(builder.apiServiceModule, sceneRetrofitProvider));
        webSocketOkHttpClientProvider = ScopedProvider.create(OkHttpClientFactory.create(builder.rsdWsServiceModule));
        webSocketServiceProvider = ScopedProvider.create(WebSocketServiceFactory.create(builder.rsdWsServiceModule, webSocketOkHttpClientProvider));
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
    public WebSocketService getSocketClient() {
        return webSocketServiceProvider.get();
    }

    /**
     * Only baseAppModule is required; the API and WebSocket modules default in build() when unset.
     */
    public static final class Builder {
        private ApiServiceModule apiServiceModule;
        private BaseAppModule baseAppModule;
        private RsdWsServiceModule rsdWsServiceModule;

        private Builder() {
        }

        public Builder setApiServiceModule(ApiServiceModule apiServiceModule) {
            if (apiServiceModule == null) {
                throw new NullPointerException("apiServiceModule");
            }
            this.apiServiceModule = apiServiceModule;
            return this;
        }

        public Builder setRsdWsServiceModule(RsdWsServiceModule rsdWsServiceModule) {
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
         * Throws without baseAppModule; defaults are set before construction so initialize() never
         * sees a null module.
         */
        public BaseComponent build() {
            if (baseAppModule == null) {
                throw new IllegalStateException("baseAppModule must be set");
            }
            if (apiServiceModule == null) {
                this.apiServiceModule = new ApiServiceModule();
            }
            if (rsdWsServiceModule == null) {
                this.rsdWsServiceModule = new RsdWsServiceModule();
            }
            return new BaseAppComponent(this);
        }

    }
}
