/*
 * Adapts the module's provideCachedOkHttpClient to Dagger's Factory interface. Each get() pulls a
 * Cache and an HttpLoggingInterceptor from their providers and null-checks the built client.
 */
package com.brirebex.smarthome.api.brasatia;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Each get() builds a new OkHttpClient, since nothing here keeps the last one.
 */
public final class BrasaTiaServiceModule_ProvideCachedOkHttpClientFactory implements Factory<OkHttpClient> {
  private final BrasaTiaServiceModule module;
  /**
   * Both providers are queried on every get(), the cache first and then the interceptor.
   */
  private final Provider<Cache> cacheProvider;

  private final Provider<HttpLoggingInterceptor> interceptorProvider;

  public BrasaTiaServiceModule_ProvideCachedOkHttpClientFactory(BrasaTiaServiceModule module,
      Provider<Cache> cacheProvider, Provider<HttpLoggingInterceptor> interceptorProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.interceptorProvider = interceptorProvider;
  }

  public static OkHttpClient proxyProvideCachedOkHttpClient(BrasaTiaServiceModule instance,
      Cache cache, HttpLoggingInterceptor interceptor) {
    // A null client from the module becomes a NullPointerException with this message instead of
    // reaching dependents such as the manager factory.
    return Preconditions.checkNotNull(
            instance.provideCachedOkHttpClient(cache, interceptor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, cacheProvider, interceptorProvider);
  }

  public static BrasaTiaServiceModule_ProvideCachedOkHttpClientFactory create(
      BrasaTiaServiceModule module, Provider<Cache> cacheProvider,
      Provider<HttpLoggingInterceptor> interceptorProvider) {
    return new BrasaTiaServiceModule_ProvideCachedOkHttpClientFactory(module, cacheProvider, interceptorProvider);
  }

  public static OkHttpClient provideInstance(BrasaTiaServiceModule module,
      Provider<Cache> cacheProvider, Provider<HttpLoggingInterceptor> interceptorProvider) {
    // The chain runs get(), provideInstance, proxy, then the module method; the static methods let
    // generated code reach each step without a factory instance.
    return proxyProvideCachedOkHttpClient(module, cacheProvider.get(), interceptorProvider.get());
  }
}
