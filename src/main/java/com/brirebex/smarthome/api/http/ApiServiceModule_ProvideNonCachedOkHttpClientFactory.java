/*
 * Builds the non-cached OkHttpClient for Dagger: get() takes a logging interceptor from its
 * provider and passes it to ApiServiceModule.provideNonCachedOkHttpClient. Nothing is stored
 * between calls, so each get() repeats both the provider lookup and the module call.
 */
package com.brirebex.smarthome.api.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiServiceModule_ProvideNonCachedOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiServiceModule module;

  /**
   * Kept as a Provider rather than an instance, so the interceptor is resolved only when a client
   * is requested, not when this factory is built.
   */
  private final Provider<HttpLoggingInterceptor> interceptorProvider;

  public ApiServiceModule_ProvideNonCachedOkHttpClientFactory(ApiServiceModule module,
      Provider<HttpLoggingInterceptor> interceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, interceptorProvider);
  }

  public static OkHttpClient proxyProvideNonCachedOkHttpClient(ApiServiceModule module,
      HttpLoggingInterceptor interceptor) {
    // Rejects a null client with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideNonCachedOkHttpClient(interceptor), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiServiceModule_ProvideNonCachedOkHttpClientFactory create(ApiServiceModule module,
      Provider<HttpLoggingInterceptor> interceptorProvider) {
    return new ApiServiceModule_ProvideNonCachedOkHttpClientFactory(module, interceptorProvider);
  }

  public static OkHttpClient provideInstance(ApiServiceModule module,
      Provider<HttpLoggingInterceptor> interceptorProvider) {
    return proxyProvideNonCachedOkHttpClient(module, interceptorProvider.get());
  }
}
