/*
 * Builds a new SettingPresenter on every get call, taking the service and the view from their
 * providers at that moment.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.set;

import com.brirebex.smarthome.api.service.SceneService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingPresenterFactory implements Factory {
  private final Provider<SceneService> apiService;

  private final Provider<SettingContract.View2> view;

  public SettingPresenterFactory(
      Provider<SceneService> apiService,
      Provider<SettingContract.View2> view) {
    // These checks only run when Java assertions are enabled.
    assert apiService != null;
    this.apiService = apiService;
    assert view != null;
    this.view = view;
  }

  public SettingPresenter get() {
    return new SettingPresenter(apiService.get(), view.get());
  }

  public static Factory<SettingPresenter> create(
      Provider<SceneService> apiService,
      Provider<SettingContract.View2> view) {
    return new SettingPresenterFactory(apiService, view);
  }
}
