/*
 * Hands Dagger a RxGsonCachedApiService that ApiServiceModule creates from a Retrofit. get()
 * delegates to provideInstance, which takes the Retrofit from restAdapterProvider and calls the
 * proxy method, where the module's result is checked for null.
 */
package com.brirebex.smarthome.api.http;

import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideRxGsonCachedApiServiceFactory implements Factory<RxGsonCachedApiService> {
  private final ApiServiceModule module;

  /**
   * Read only inside provideInstance, once per get(); the factory never stores the Retrofit it
   * receives.
   */
  private final Provider<Retrofit> restAdapterProvider;

  public ApiServiceModule_ProvideRxGsonCachedApiServiceFactory(ApiServiceModule module,
      Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public RxGsonCachedApiService get() {
    return provideInstance(module, restAdapterProvider);
  }

  public static RxGsonCachedApiService proxyProvideRxGsonCachedApiService(ApiServiceModule module,
      Retrofit restAdapter) {
    return Preconditions.checkNotNull(module.provideRxGsonCachedApiService(restAdapter), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create and the public constructor are equivalent; both only capture the module and the
   * provider.
   */
  public static ApiServiceModule_ProvideRxGsonCachedApiServiceFactory create(
      ApiServiceModule module, Provider<Retrofit> restAdapterProvider) {
    return new ApiServiceModule_ProvideRxGsonCachedApiServiceFactory(module, restAdapterProvider);
  }

  public static RxGsonCachedApiService provideInstance(ApiServiceModule module,
      Provider<Retrofit> restAdapterProvider) {
    return proxyProvideRxGsonCachedApiService(module, restAdapterProvider.get());
  }
}
