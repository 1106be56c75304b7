/*
 * Dagger factory for the Retrofit from ApiServiceModule.provideGsonCachedRestAdapter, which uses
 * the Gson converter and the token Rx call adapter. Every get() obtains an OkHttpClient from the
 * provider and builds a new Retrofit against the module's baseUrl. The factory stores nothing
 * between calls.
 */
package com.brirebex.smarthome.api.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideGsonCachedRestAdapterFactory implements Factory<Retrofit> {
  private final ApiServiceModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiServiceModule_ProvideGsonCachedRestAdapterFactory(ApiServiceModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static Retrofit proxyProvideGsonCachedRestAdapter(ApiServiceModule module,
      OkHttpClient okHttpClient) {
    // This static path works without a factory instance. A null result becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideGsonCachedRestAdapter(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, okHttpClientProvider);
  }

  public static ApiServiceModule_ProvideGsonCachedRestAdapterFactory create(
      ApiServiceModule module, Provider<OkHttpClient> okHttpClientProvider) {
    // create only stores the module and provider; nothing is resolved until get() is called.
    return new ApiServiceModule_ProvideGsonCachedRestAdapterFactory(module, okHttpClientProvider);
  }

  public static Retrofit provideInstance(ApiServiceModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return proxyProvideGsonCachedRestAdapter(module, okHttpClientProvider.get());
  }
}
