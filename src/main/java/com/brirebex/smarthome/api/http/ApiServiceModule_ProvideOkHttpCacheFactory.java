/*
 * Gives Dagger the OkHttp Cache that ApiServiceModule builds from the Application. The application
 * is taken from its provider on every get() and handed to provideOkHttpCache, and the result is
 * null-checked and returned without being kept here.
 */
package com.brirebex.smarthome.api.http;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class ApiServiceModule_ProvideOkHttpCacheFactory implements Factory<Cache> {
  private final ApiServiceModule module;

  private final Provider<Application> applicationProvider;

  public ApiServiceModule_ProvideOkHttpCacheFactory(ApiServiceModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    return provideInstance(module, applicationProvider);
  }

  public static Cache proxyProvideOkHttpCache(ApiServiceModule module,
      Application application) {
    return Preconditions.checkNotNull(module.provideOkHttpCache(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiServiceModule_ProvideOkHttpCacheFactory create(ApiServiceModule module,
      Provider<Application> applicationProvider) {
    return new ApiServiceModule_ProvideOkHttpCacheFactory(module, applicationProvider);
  }

  public static Cache provideInstance(ApiServiceModule module,
      Provider<Application> applicationProvider) {
    // This static entry point lets a caller that already holds a Provider<Application> get a Cache
    // without creating a factory object.
    return proxyProvideOkHttpCache(module, applicationProvider.get());
  }
}
