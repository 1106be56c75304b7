/*
 * Dagger factory for the Retrofit from ApiServiceModule.provideGsonRestAdapter, which uses the
 * Gson converter and no Rx call adapter, so services built on it rely on Retrofit's built-in call
 * adapters. Each get() takes an OkHttpClient from the provider and builds a new Retrofit.
 */
package com.brirebex.smarthome.api.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideGsonRestAdapterFactory implements Factory<Retrofit> {
  private final ApiServiceModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiServiceModule_ProvideGsonRestAdapterFactory(ApiServiceModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static Retrofit proxyProvideGsonRestAdapter(ApiServiceModule module,
      OkHttpClient okHttpClient) {
    // Fails fast with a NullPointerException and this message if the module returns null.
    return Preconditions.checkNotNull(module.provideGsonRestAdapter(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, okHttpClientProvider);
  }

  public static ApiServiceModule_ProvideGsonRestAdapterFactory create(ApiServiceModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    // Stores references only; the OkHttpClient provider is first queried in get().
    return new ApiServiceModule_ProvideGsonRestAdapterFactory(module, okHttpClientProvider);
  }

  public static Retrofit provideInstance(ApiServiceModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return proxyProvideGsonRestAdapter(module, okHttpClientProvider.get());
  }
}
