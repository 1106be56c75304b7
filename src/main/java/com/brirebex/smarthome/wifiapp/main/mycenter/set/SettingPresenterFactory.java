package com.brirebex.smarthome.wifiapp.main.mycenter.set;

import com.brirebex.smarthome.api.service.SceneService;

public final class SettingPresenterFactory implements a.a.a_2 {
  private final b.a.a_2<SceneService> apiService;

  private final b.a.a_2<SettingContract.View2> view;

  public SettingPresenterFactory(
      b.a.a_2<SceneService> apiService,
      b.a.a_2<SettingContract.View2> view) {
    assert apiService != null;
    this.apiService = apiService;
    assert view != null;
    this.view = view;
  }

  /**
   * Nothing is cached: each call builds a new presenter and asks both providers again.
   */
  public SettingPresenter get() {
    return new SettingPresenter(apiService.b(), view.b());
  }

  @Override
  public Object b() {
    return get();
  }

  public static a.a.a_2<SettingPresenter> create(
      b.a.a_2<SceneService> apiService,
      b.a.a_2<SettingContract.View2> view) {
    return new SettingPresenterFactory(apiService, view);
  }
}
