/*
 * Dagger factory for GsonNonCachedApiService, produced by
 * ApiServiceModule.provideGsonNonCachedApiService from a Retrofit taken from its provider. The
 * interface's bodies go through whatever converter that Retrofit carries. Each get() creates a new
 * service proxy because this class caches nothing.
 */
package com.brirebex.smarthome.api.http;

import com.brirebex.smarthome.api.http.service.GsonNonCachedApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideGsonNonCachedApiServiceFactory implements Factory<GsonNonCachedApiService> {
  private final ApiServiceModule module;

  private final Provider<Retrofit> restAdapterProvider;

  public ApiServiceModule_ProvideGsonNonCachedApiServiceFactory(ApiServiceModule module,
      Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  public static GsonNonCachedApiService proxyProvideGsonNonCachedApiService(ApiServiceModule module,
      Retrofit retrofit) {
    // A null from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideGsonNonCachedApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GsonNonCachedApiService get() {
    return provideInstance(module, restAdapterProvider);
  }

  public static ApiServiceModule_ProvideGsonNonCachedApiServiceFactory create(
      ApiServiceModule module, Provider<Retrofit> restAdapterProvider) {
    return new ApiServiceModule_ProvideGsonNonCachedApiServiceFactory(module, restAdapterProvider);
  }

  public static GsonNonCachedApiService provideInstance(ApiServiceModule module,
      Provider<Retrofit> restAdapterProvider) {
    // The provider is queried once per call, so an unscoped provider also means a new Retrofit for
    // each service.
    return proxyProvideGsonNonCachedApiService(module, restAdapterProvider.get());
  }
}
