/*
 * Dagger factory that turns an OkHttpClient provider into a YsApiManager by way of
 * YsApiModule.provideYsApiManager. get, the static provideInstance and proxyProvideYsApiManager
 * form one chain: resolve the client, call the module, then reject a null result. create only
 * wraps the module and the provider in a new factory.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
/**
 * 创建 YsApiManager对象
 */
public final class YsApiModule_ProvideYsApiManagerFactory implements Factory<YsApiManager> {
  private final YsApiModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public YsApiModule_ProvideYsApiManagerFactory(YsApiModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public YsApiManager get() {
    return provideInstance(module, okHttpClientProvider);
  }

  public static YsApiModule_ProvideYsApiManagerFactory create(YsApiModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new YsApiModule_ProvideYsApiManagerFactory(module, okHttpClientProvider);
  }

  public static YsApiManager provideInstance(YsApiModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    // The provider is asked for a client on every call, so any reuse of the client depends on how
    // that provider is scoped.
    return proxyProvideYsApiManager(module, okHttpClientProvider.get());
  }

  public static YsApiManager proxyProvideYsApiManager(YsApiModule instance,
      OkHttpClient okHttpClient) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // injection sites never receive a null manager.
    return Preconditions.checkNotNull(instance.provideYsApiManager(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
