package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.AppApplication;

/**
 * Builds IrcDevPresenter instances from five providers. b() creates a new presenter on every call,
 * and nothing is cached.
 */
public final class VirtualDevicePresenterProvider implements a.a.a_2 {
  private final b.a.a_2<IrcDevCache.DevBaseView> repositoryProvider;

  private final b.a.a_2<MainService> apiProvider;

  private final b.a.a_2<AppApplication> applicationProvider;

  private final b.a.a_2<Long> deviceIdProvider;

  private final b.a.a_2<SceneService> apiGatewayProvider;

  public VirtualDevicePresenterProvider(
      b.a.a_2<IrcDevCache.DevBaseView> repositoryProvider,
      b.a.a_2<MainService> apiProvider,
      b.a.a_2<AppApplication> applicationProvider,
      b.a.a_2<Long> deviceIdProvider,
      b.a.a_2<SceneService> apiGatewayProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider surfaces later
    // as a NullPointerException in newPresenter.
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

  public static a.a.a_2<IrcDevPresenter> create(
      b.a.a_2<IrcDevCache.DevBaseView> repositoryProvider,
      b.a.a_2<MainService> apiProvider,
      b.a.a_2<AppApplication> applicationProvider,
      b.a.a_2<Long> deviceIdProvider,
      b.a.a_2<SceneService> apiGatewayProvider) {
    return new VirtualDevicePresenterProvider(repositoryProvider, apiProvider, applicationProvider,
        deviceIdProvider, apiGatewayProvider);
  }

  public IrcDevPresenter newPresenter() {
    // Each provider is asked again for every presenter, left to right in constructor-argument
    // order.
    return new IrcDevPresenter(repositoryProvider.b(), apiProvider.b(),
        applicationProvider.b(), deviceIdProvider.b(), apiGatewayProvider.b());
  }

  @Override
  public Object b() {
    return newPresenter();
  }
}
