/*
 * Adapts the module's provideOkHttpCache to Dagger's Factory interface. Each get() takes the
 * Application from its provider and has the module build a Cache in that app's cache directory.
 */
package com.brirebex.smarthome.api.brasatia;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class BrasaTiaServiceModule_ProvideOkHttpCacheFactory implements Factory<Cache> {
  private final BrasaTiaServiceModule module;
  /**
   * Supplies the Application whose getCacheDir() is the root of the cache directory.
   */
  private final Provider<Application> applicationProvider;

  public BrasaTiaServiceModule_ProvideOkHttpCacheFactory(BrasaTiaServiceModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static Cache proxyProvideOkHttpCache(BrasaTiaServiceModule instance,
      Application application) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
            instance.provideOkHttpCache(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Cache get() {
    return provideInstance(module, applicationProvider);
  }

  public static BrasaTiaServiceModule_ProvideOkHttpCacheFactory create(
      BrasaTiaServiceModule module, Provider<Application> applicationProvider) {
    return new BrasaTiaServiceModule_ProvideOkHttpCacheFactory(module, applicationProvider);
  }

  public static Cache provideInstance(BrasaTiaServiceModule module,
      Provider<Application> applicationProvider) {
    // Each call makes the module build a new Cache object over the same directory; the directory
    // is created only if it is absent.
    return proxyProvideOkHttpCache(module, applicationProvider.get());
  }
}
