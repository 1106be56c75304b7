/*
 * Builds one set of long-lived networking and app objects and hands them out through the
 * AppComponent2 accessor methods. Builder collects the modules and fills in defaults for the
 * optional ones, then passes itself to the private constructor, whose initialize step creates
 * every provider once. Each accessor just calls get on its provider. Every provider is wrapped in
 * DoubleCheck, so the first call builds the object and later calls return that same object for the
 * life of this component. There are three clients: a non-cached one, a cached one, and a
 * separately cached one used only for BrasaTiaManager.
 */
package com.brirebex.smarthome.wifiapp;

import android.app.Application;

import com.brirebex.smarthome.api.brasatia.BrasaTiaManager;
import com.brirebex.smarthome.api.brasatia.BrasaTiaServiceModule;
import com.brirebex.smarthome.api.brasatia.BrasaTiaServiceModule_ProvideCachedOkHttpClientFactory;
import com.brirebex.smarthome.api.brasatia.BrasaTiaServiceModule_ProvideBrasaTiaManagerFactory;
import com.brirebex.smarthome.api.brasatia.BrasaTiaServiceModule_ProvideOkHttpCacheFactory;
import com.brirebex.smarthome.api.http.ApiServiceModule;
import com.brirebex.smarthome.api.http.ApiServiceModule_ProvideCachedOkHttpClientFactory;
import com.brirebex.smarthome.api.http.ApiServiceModule_ProvideFromNonCachedApiServiceFactory;
import com.brirebex.smarthome.api.http.ApiServiceModule_ProvideFromRestAdapterFactory;
import com.brirebex.smarthome.api.http.ApiServiceModule_ProvideFromRxCachedRestAdapterFactory;
import com.brirebex.smarthome.api.http.ApiServiceModule_ProvideGsonCachedRestAdapterFactory;
import com.brirebex.smarthome.api.http.ApiServiceModule_ProvideGsonNonCachedApiServiceFactory;
import com.brirebex.smarthome.api.http.ApiServiceModule_ProvideGsonRestAdapterFactory;
import com.brirebex.smarthome.api.http.ApiServiceModule_ProvideHttpLoggingInterceptorFactory;
import com.brirebex.smarthome.api.http.ApiServiceModule_ProvideNonCachedOkHttpClientFactory;
import com.brirebex.smarthome.api.http.ApiServiceModule_ProvideOkHttpCacheFactory;
import com.brirebex.smarthome.api.http.ApiServiceModule_ProvideRxFromCachedApiServiceFactory;
import com.brirebex.smarthome.api.http.ApiServiceModule_ProvideRxGsonCachedApiServiceFactory;
import com.brirebex.smarthome.api.http.service.FromNonCachedApiService;
import com.brirebex.smarthome.api.http.service.GsonNonCachedApiService;
import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.YsApiManager;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.YsApiModule;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.YsApiModule_ProvideYsApiManagerFactory;

import app.di.AppApplicationFactory;
import app.di.AppComponent2;
import di.AppManager;
import di.AppManagerFactory;
import app.di.AppModule;
import app.di.ApplicationFactory;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import app.session.SessionManager;
import app.session.SessionManagerFactory;
import app.session.SessionManagerModule;

/**
 * Component wiring the API, session, camera and central AC providers.
 */
public final class ApiComponent implements AppComponent2 {
    /**
     * Every provider field is assigned once in initialize and never reassigned afterwards.
     */
    private Provider<AppManager> appManagerProvider;
    private Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;
    /**
     * The non-cached client feeds both fromRestAdapterProvider and gsonRestAdapterProvider, so
     * both adapters share one client instance.
     */
    private Provider<OkHttpClient> nonCachedOkHttpClientProvider;
    private Provider<Retrofit> fromRestAdapterProvider;
    private Provider<FromNonCachedApiService> fromNonCachedApiServiceProvider;
    private Provider<Application> applicationProvider;
    private Provider<Cache> okHttpCacheProvider;
    /**
     * The cached client is shared by the Rx From and Gson cached adapters and by
     * ysApiManagerProvider, and it is also what okHttpClient() returns.
     */
    private Provider<OkHttpClient> cachedOkHttpClientProvider;
    private Provider<Retrofit> fromRxCachedRestAdapterProvider;
    private Provider<RxFromCachedApiService> rxFromCachedApiServiceProvider;
    private Provider<Retrofit> gsonRestAdapterProvider;
    private Provider<GsonNonCachedApiService> gsonNonCachedApiServiceProvider;
    private Provider<Retrofit> gsonCachedRestAdapterProvider;
    private Provider<RxGsonCachedApiService> rxGsonCachedApiServiceProvider;
    private Provider<AppApplication> appApplicationProvider;
    private Provider<SessionManager> sessionManagerProvider;
    private Provider<YsApiManager> ysApiManagerProvider;
    /**
     * BrasaTia gets its own Cache and client instead of reusing okHttpCacheProvider; it shares
     * only applicationProvider and the logging interceptor with the other chains.
     */
    private Provider<Cache> brasaTiaOkHttpCacheProvider;
    private Provider<OkHttpClient> brasaTiaCachedOkHttpClientProvider;
    private Provider<BrasaTiaManager> brasaTiaManagerProvider;

    /**
     * Private, so a component can only come from Builder.build, which has already checked the
     * required modules.
     */
    private ApiComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Order matters: each factory's create receives the current value of the provider fields it
     * depends on, so a line moved above the line that assigns its dependency would hand that
     * factory null. For example, the non-cached client needs the interceptor provider assigned
     * just before it, and the cached client needs both the Cache and interceptor providers.
     * Because dependants hold the same DoubleCheck provider, the non-cached, cached and BrasaTia
     * clients all receive one shared interceptor instance.
     */
    private void initialize(Builder builder) {
        appManagerProvider = DoubleCheck.provider(AppManagerFactory.create(builder.appModule));
        httpLoggingInterceptorProvider = DoubleCheck.provider(ApiServiceModule_ProvideHttpLoggingInterceptorFactory.create(builder.apiServiceModule));
        nonCachedOkHttpClientProvider = DoubleCheck.provider(ApiServiceModule_ProvideNonCachedOkHttpClientFactory.create(builder.apiServiceModule, httpLoggingInterceptorProvider));
        fromRestAdapterProvider = DoubleCheck.provider(ApiServiceModule_ProvideFromRestAdapterFactory.create(builder.apiServiceModule, nonCachedOkHttpClientProvider));
        fromNonCachedApiServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideFromNonCachedApiServiceFactory.create(builder.apiServiceModule, fromRestAdapterProvider));
        applicationProvider = DoubleCheck.provider(ApplicationFactory.create(builder.appModule));
        okHttpCacheProvider = DoubleCheck.provider(ApiServiceModule_ProvideOkHttpCacheFactory.create(builder.apiServiceModule, applicationProvider));
        cachedOkHttpClientProvider = DoubleCheck.provider(ApiServiceModule_ProvideCachedOkHttpClientFactory.create(builder.apiServiceModule, okHttpCacheProvider, httpLoggingInterceptorProvider));
        fromRxCachedRestAdapterProvider = DoubleCheck.provider(ApiServiceModule_ProvideFromRxCachedRestAdapterFactory.create(builder.apiServiceModule, cachedOkHttpClientProvider));
        rxFromCachedApiServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideRxFromCachedApiServiceFactory.create(builder.apiServiceModule, fromRxCachedRestAdapterProvider));
        gsonRestAdapterProvider = DoubleCheck.provider(ApiServiceModule_ProvideGsonRestAdapterFactory.create(builder.apiServiceModule, nonCachedOkHttpClientProvider));
        gsonNonCachedApiServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideGsonNonCachedApiServiceFactory.create(builder.apiServiceModule, gsonRestAdapterProvider));
        gsonCachedRestAdapterProvider = DoubleCheck.provider(ApiServiceModule_ProvideGsonCachedRestAdapterFactory.create(builder.apiServiceModule, cachedOkHttpClientProvider));
        rxGsonCachedApiServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideRxGsonCachedApiServiceFactory.create(builder.apiServiceModule, gsonCachedRestAdapterProvider));
        appApplicationProvider = DoubleCheck.provider(AppApplicationFactory.create(builder.appModule));
        sessionManagerProvider = DoubleCheck.provider(SessionManagerFactory.create(builder.sessionManagerModule));
        // YsApiManager is built on the cached client, so it shares that client's Cache with the
        // cached Retrofit services.
        ysApiManagerProvider = DoubleCheck.provider(YsApiModule_ProvideYsApiManagerFactory.create(builder.ysApiModule, cachedOkHttpClientProvider));
        brasaTiaOkHttpCacheProvider = DoubleCheck.provider(BrasaTiaServiceModule_ProvideOkHttpCacheFactory.create(builder.brasaTiaServiceModule, applicationProvider));
        brasaTiaCachedOkHttpClientProvider = DoubleCheck.provider(BrasaTiaServiceModule_ProvideCachedOkHttpClientFactory.create(builder.brasaTiaServiceModule, brasaTiaOkHttpCacheProvider, httpLoggingInterceptorProvider));
        brasaTiaManagerProvider = DoubleCheck.provider(BrasaTiaServiceModule_ProvideBrasaTiaManagerFactory.create(builder.brasaTiaServiceModule, brasaTiaCachedOkHttpClientProvider));
    }

    /**
     * Each call returns a fresh, empty builder.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * The first call builds the whole chain behind it (Cache, cached client, Gson cached adapter)
     * on the calling thread; later calls return the stored service.
     */
    @Override
    public RxGsonCachedApiService rxGsonCachedApiService() {
        return rxGsonCachedApiServiceProvider.get();
    }

    @Override
    public AppApplication appApplication() {
        return appApplicationProvider.get();
    }

    @Override
    public BrasaTiaManager brasaTiaManager() {
        return brasaTiaManagerProvider.get();
    }

    @Override
    public RxFromCachedApiService rxFromCachedApiService() {
        return rxFromCachedApiServiceProvider.get();
    }

    @Override
    public GsonNonCachedApiService gsonNonCachedApiService() {
        return gsonNonCachedApiServiceProvider.get();
    }

    @Override
    public SessionManager sessionManager() {
        return sessionManagerProvider.get();
    }

    /**
     * Returns the cached client, not the non-cached one; the BrasaTia client is not reachable
     * through any accessor of this component.
     */
    @Override
    public OkHttpClient okHttpClient() {
        return cachedOkHttpClientProvider.get();
    }

    @Override
    public AppManager appManager() {
        return appManagerProvider.get();
    }

    @Override
    public YsApiManager ysApiManager() {
        return ysApiManagerProvider.get();
    }

    @Override
    public FromNonCachedApiService fromNonCachedApiService() {
        return fromNonCachedApiServiceProvider.get();
    }

    /**
     * build stores the default modules it creates in this builder, so a second build on the same
     * builder reuses those module instances. Each build still creates a new component whose
     * providers cache their objects separately from any earlier component.
     */
    public static final class Builder {
        private AppModule appModule;
        private ApiServiceModule apiServiceModule;
        private SessionManagerModule sessionManagerModule;
        private YsApiModule ysApiModule;
        private BrasaTiaServiceModule brasaTiaServiceModule;

        /**
         * AppModule and ApiServiceModule have no defaults and must be set first, or
         * IllegalStateException is thrown naming the missing class. The other three modules are
         * created with their no-argument constructors when absent.
         */
        public AppComponent2 build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (apiServiceModule == null) {
                throw new IllegalStateException(ApiServiceModule.class.getCanonicalName() + " must be set");
            }
            if (sessionManagerModule == null) {
                sessionManagerModule = new SessionManagerModule();
            }
            if (ysApiModule == null) {
                ysApiModule = new YsApiModule();
            }
            if (brasaTiaServiceModule == null) {
                brasaTiaServiceModule = new BrasaTiaServiceModule();
            }
            return new ApiComponent(this);
        }

        /**
         * Private, so ApiComponent.builder() is the only way to obtain a builder.
         */
        private Builder() {}

        /**
         * Each setter passes the module through Preconditions.checkNotNull before storing it, and
         * returns the builder for chaining. Setting the same module twice keeps only the last one.
         */
        public Builder apiServiceModule(ApiServiceModule module) {
            // A null module fails here with the NullPointerException from checkNotNull, before
            // build runs, so build's own checks only catch required modules that were never set.
            apiServiceModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appModule(AppModule module) {
            appModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder brasaTiaServiceModule(BrasaTiaServiceModule module) {
            brasaTiaServiceModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder sessionManagerModule(SessionManagerModule module) {
            sessionManagerModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder ysApiModule(YsApiModule module) {
            ysApiModule = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
