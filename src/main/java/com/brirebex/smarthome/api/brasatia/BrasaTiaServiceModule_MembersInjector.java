/*
 * Lets Dagger run the module's provideCachedOkHttpClient as an injection step. injectMembers pulls
 * one Cache and one HttpLoggingInterceptor from the stored providers and passes them, with the
 * module instance, to the static helper.
 */
package com.brirebex.smarthome.api.brasatia;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Member injector for BrasaTiaServiceModule. The client returned by provideCachedOkHttpClient is
 * ignored, so the call's only effect is whatever that method itself does.
 */
public final class BrasaTiaServiceModule_MembersInjector implements MembersInjector<BrasaTiaServiceModule> {
  /**
   * Asked for a value on every injectMembers call, so a new Cache may be built each time unless
   * the provider caches it.
   */
  private final Provider<Cache> cacheProvider;

  private final Provider<HttpLoggingInterceptor> interceptorProvider;

  public BrasaTiaServiceModule_MembersInjector(Provider<Cache> cacheProvider,
      Provider<HttpLoggingInterceptor> interceptorProvider) {
    this.cacheProvider = cacheProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public void injectMembers(BrasaTiaServiceModule instance) {
    // Java evaluates arguments left to right, so the cache provider runs before the interceptor
    // provider; an exception from either stops the injection before the module method runs.
    injectProvideCachedOkHttpClient(instance, cacheProvider.get(), interceptorProvider.get());
  }

  public static MembersInjector<BrasaTiaServiceModule> create(
      Provider<Cache> cacheProvider, Provider<HttpLoggingInterceptor> interceptorProvider) {
    return new BrasaTiaServiceModule_MembersInjector(cacheProvider, interceptorProvider);
  }

  /**
   * Static, so callers holding a module instance can build the client directly; unlike the factory
   * route, no null check is applied to the result.
   */
  public static OkHttpClient injectProvideCachedOkHttpClient(BrasaTiaServiceModule instance,
      Cache cache,
      HttpLoggingInterceptor interceptor) {
    return instance.provideCachedOkHttpClient(cache, interceptor);
  }
}
