/*
 * Dagger factory around ApiModule: each get or provideApi call takes a client from the provider,
 * passes it to the module and refuses a null result.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import dagger.internal.Factory;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModuleFactory implements Factory {
  private final ApiModule module;
  private final Provider<OkHttpClient> clientProvider;

  public ApiModuleFactory(ApiModule module, Provider<OkHttpClient> clientProvider) {
    // These asserts check only when assertions are enabled; otherwise null arguments are stored
    // unchecked.
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override public Object get() {
    return provideApi();
  }

  public static Factory<DeviceCacheManager> create(ApiModule module, Provider<OkHttpClient> clientProvider) {
    return new ApiModuleFactory(module, clientProvider);
  }

  public DeviceCacheManager provideApi() {
    DeviceCacheManager result = module.provideApi(clientProvider.get());
    // A null from the module shows up here as a NullPointerException rather than reaching the
    // injection site.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
