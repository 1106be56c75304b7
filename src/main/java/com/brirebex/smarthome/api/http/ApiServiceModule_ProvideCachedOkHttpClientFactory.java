/*
 * Dagger factory that supplies the cached OkHttpClient by passing a Cache and a logging
 * interceptor from its two providers into ApiServiceModule.provideCachedOkHttpClient. The factory
 * keeps no instance, so each get() asks both providers again and builds a new client.
 */
package com.brirebex.smarthome.api.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiServiceModule_ProvideCachedOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiServiceModule module;

  private final Provider<Cache> cacheProvider;

  private final Provider<HttpLoggingInterceptor> interceptorProvider;

  public ApiServiceModule_ProvideCachedOkHttpClientFactory(ApiServiceModule module,
      Provider<Cache> cacheProvider, Provider<HttpLoggingInterceptor> interceptorProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.interceptorProvider = interceptorProvider;
  }

  /**
   * Static entry point that bypasses the providers. Preconditions.checkNotNull turns a null from
   * the module into a NullPointerException carrying the message shown.
   */
  public static OkHttpClient proxyProvideCachedOkHttpClient(ApiServiceModule module, Cache cache,
      HttpLoggingInterceptor interceptor) {
    return Preconditions.checkNotNull(module.provideCachedOkHttpClient(cache, interceptor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, cacheProvider, interceptorProvider);
  }

  public static ApiServiceModule_ProvideCachedOkHttpClientFactory create(ApiServiceModule module,
      Provider<Cache> cacheProvider, Provider<HttpLoggingInterceptor> interceptorProvider) {
    return new ApiServiceModule_ProvideCachedOkHttpClientFactory(module, cacheProvider, interceptorProvider);
  }

  public static OkHttpClient provideInstance(ApiServiceModule module, Provider<Cache> cacheProvider,
      Provider<HttpLoggingInterceptor> interceptorProvider) {
    // Arguments are evaluated left to right, so the cache provider is asked before the interceptor
    // provider.
    return proxyProvideCachedOkHttpClient(module, cacheProvider.get(), interceptorProvider.get());
  }
}
