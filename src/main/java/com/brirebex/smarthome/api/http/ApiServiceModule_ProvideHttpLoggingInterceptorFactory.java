/*
 * Supplies an HttpLoggingInterceptor to Dagger by delegating to ApiServiceModule. get(),
 * provideInstance and proxyProvideHttpLoggingInterceptor form one chain, so each get() asks the
 * module again rather than keeping a result here.
 */
package com.brirebex.smarthome.api.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiServiceModule_ProvideHttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final ApiServiceModule module;

  public ApiServiceModule_ProvideHttpLoggingInterceptorFactory(ApiServiceModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideInstance(module);
  }

  public static HttpLoggingInterceptor proxyProvideHttpLoggingInterceptor(ApiServiceModule module) {
    // A null from the module becomes a NullPointerException with this message instead of reaching
    // the places that inject it.
    return Preconditions.checkNotNull(module.provideHttpLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiServiceModule_ProvideHttpLoggingInterceptorFactory create(ApiServiceModule module) {
    return new ApiServiceModule_ProvideHttpLoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor provideInstance(ApiServiceModule module) {
    return proxyProvideHttpLoggingInterceptor(module);
  }
}
