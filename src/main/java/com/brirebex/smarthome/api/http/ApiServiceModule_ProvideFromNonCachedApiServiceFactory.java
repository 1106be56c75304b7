/*
 * Dagger factory for FromNonCachedApiService. It takes a Retrofit from its provider and hands it
 * to ApiServiceModule.provideFromNonCachedApiService. The service's converter and call adapter are
 * those of whichever Retrofit the provider returns.
 */
package com.brirebex.smarthome.api.http;

import com.brirebex.smarthome.api.http.service.FromNonCachedApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideFromNonCachedApiServiceFactory implements Factory<FromNonCachedApiService> {
  private final ApiServiceModule module;

  private final Provider<Retrofit> restAdapterProvider;

  public ApiServiceModule_ProvideFromNonCachedApiServiceFactory(ApiServiceModule module,
      Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  public static FromNonCachedApiService proxyProvideFromNonCachedApiService(ApiServiceModule module,
      Retrofit retrofit) {
    // A null from the module fails here with a NullPointerException instead of reaching the point
    // of injection.
    return Preconditions.checkNotNull(module.provideFromNonCachedApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FromNonCachedApiService get() {
    // Holds no instance itself, so every get() fetches a Retrofit and creates the service proxy
    // again.
    return provideInstance(module, restAdapterProvider);
  }

  public static ApiServiceModule_ProvideFromNonCachedApiServiceFactory create(
      ApiServiceModule module, Provider<Retrofit> restAdapterProvider) {
    return new ApiServiceModule_ProvideFromNonCachedApiServiceFactory(module, restAdapterProvider);
  }

  public static FromNonCachedApiService provideInstance(ApiServiceModule module,
      Provider<Retrofit> restAdapterProvider) {
    return proxyProvideFromNonCachedApiService(module, restAdapterProvider.get());
  }
}
