/*
 * Dagger factory for IrcDevPresenter. It stores five providers and, for each request, takes one
 * value from each and passes them to the presenter constructor. create() is the static entry point
 * that returns the factory, and get() simply calls newPresenter(). Provider values are read when a
 * presenter is built, not when the factory is built, so each presenter gets whatever the providers
 * return at that moment.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.AppApplication;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds IrcDevPresenter instances from five providers. get() creates a new presenter on every call,
 * and nothing is cached.
 */
public final class VirtualDevicePresenterProvider implements Factory {
  private final Provider<IrcDevCache.DevBaseView> repositoryProvider;

  private final Provider<MainService> apiProvider;

  private final Provider<AppApplication> applicationProvider;

  private final Provider<Long> deviceIdProvider;

  private final Provider<SceneService> apiGatewayProvider;

  public VirtualDevicePresenterProvider(
      Provider<IrcDevCache.DevBaseView> repositoryProvider,
      Provider<MainService> apiProvider,
      Provider<AppApplication> applicationProvider,
      Provider<Long> deviceIdProvider,
      Provider<SceneService> apiGatewayProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and throws NullPointerException later, when its get() is called.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert deviceIdProvider != null;
    this.deviceIdProvider = deviceIdProvider;
    assert apiGatewayProvider != null;
    this.apiGatewayProvider = apiGatewayProvider;
  }

  public static Factory<IrcDevPresenter> create(
      Provider<IrcDevCache.DevBaseView> repositoryProvider,
      Provider<MainService> apiProvider,
      Provider<AppApplication> applicationProvider,
      Provider<Long> deviceIdProvider,
      Provider<SceneService> apiGatewayProvider) {
    return new VirtualDevicePresenterProvider(repositoryProvider, apiProvider, applicationProvider,
        deviceIdProvider, apiGatewayProvider);
  }

  public IrcDevPresenter newPresenter() {
    // The argument order must match the IrcDevPresenter constructor: repository, API service,
    // application, device ID, scene service.
    return new IrcDevPresenter(repositoryProvider.get(), apiProvider.get(),
        applicationProvider.get(), deviceIdProvider.get(), apiGatewayProvider.get());
  }

  @Override
  public Object get() {
    return newPresenter();
  }
}
