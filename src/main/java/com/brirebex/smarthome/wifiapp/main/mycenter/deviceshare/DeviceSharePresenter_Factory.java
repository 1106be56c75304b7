/*
 * Creates a presenter on every get(), pulling the scene service and the view from their providers
 * at that moment. Nothing is cached.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import com.brirebex.smarthome.api.service.SceneService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceSharePresenter_Factory implements Factory<DeviceSharePresenter> {
  private final Provider<SceneService> apiProvider;
  private final Provider<DeviceShareContract.View> viewProvider;

  public DeviceSharePresenter_Factory(
      Provider<SceneService> apiProvider,
      Provider<DeviceShareContract.View> viewProvider) {
    // The assertions only run when enabled, so a null provider may otherwise fail later, in get().
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  public static Factory<DeviceSharePresenter> create(
      Provider<SceneService> apiProvider,
      Provider<DeviceShareContract.View> viewProvider) {
    return new DeviceSharePresenter_Factory(apiProvider, viewProvider);
  }

  @Override
  public DeviceSharePresenter get() {
    // Two calls give two separate presenters, each with its own service lookup.
    return new DeviceSharePresenter(apiProvider.get(), viewProvider.get());
  }
}
