/*
 * Dagger factory for the Retrofit built by ApiServiceModule.provideFromRestAdapter, the
 * form-converter adapter without the token Rx call adapter. It pulls an OkHttpClient from its
 * provider on each get() and lets the module build the Retrofit around the module's baseUrl.
 */
package com.brirebex.smarthome.api.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideFromRestAdapterFactory implements Factory<Retrofit> {
  private final ApiServiceModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiServiceModule_ProvideFromRestAdapterFactory(ApiServiceModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static Retrofit proxyProvideFromRestAdapter(ApiServiceModule module,
      OkHttpClient okHttpClient) {
    // Rejects a null Retrofit with a NullPointerException carrying the given message.
    return Preconditions.checkNotNull(module.provideFromRestAdapter(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, okHttpClientProvider);
  }

  public static ApiServiceModule_ProvideFromRestAdapterFactory create(ApiServiceModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiServiceModule_ProvideFromRestAdapterFactory(module, okHttpClientProvider);
  }

  public static Retrofit provideInstance(ApiServiceModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    // Builds a new Retrofit on every call; nothing is cached in this class.
    return proxyProvideFromRestAdapter(module, okHttpClientProvider.get());
  }
}
