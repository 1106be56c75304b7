/*
 * Produces RxFromCachedApiService for Dagger by fetching a Retrofit instance from
 * restAdapterProvider and passing it to ApiServiceModule.provideRxFromCachedApiService. The
 * binding that supplies that provider decides which Retrofit arrives, and so which client and
 * converters stand behind the service.
 */
package com.brirebex.smarthome.api.http;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideRxFromCachedApiServiceFactory implements Factory<RxFromCachedApiService> {
  private final ApiServiceModule module;

  private final Provider<Retrofit> restAdapterProvider;

  public ApiServiceModule_ProvideRxFromCachedApiServiceFactory(ApiServiceModule module,
      Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public RxFromCachedApiService get() {
    return provideInstance(module, restAdapterProvider);
  }

  public static RxFromCachedApiService proxyProvideRxFromCachedApiService(ApiServiceModule module,
      Retrofit restAdapter) {
    // Fails with a NullPointerException carrying this message if the module returns null.
    return Preconditions.checkNotNull(module.provideRxFromCachedApiService(restAdapter), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiServiceModule_ProvideRxFromCachedApiServiceFactory create(
      ApiServiceModule module, Provider<Retrofit> restAdapterProvider) {
    return new ApiServiceModule_ProvideRxFromCachedApiServiceFactory(module, restAdapterProvider);
  }

  public static RxFromCachedApiService provideInstance(ApiServiceModule module,
      Provider<Retrofit> restAdapterProvider) {
    // The Retrofit is requested before the module method runs, so a failure while building it
    // surfaces here rather than inside the module.
    return proxyProvideRxFromCachedApiService(module, restAdapterProvider.get());
  }
}
