package com.brirebex.smarthome.wifiapp.user.register;

import com.brirebex.smarthome.api.service.MainService;

public final class RegisterPresenter_Factory implements a.a.a_2 {
  private final b.a.a_2<MainService> apiServiceProvider;

  private final b.a.a_2<RegisterContract.View2> viewProvider;

  public RegisterPresenter_Factory(
      b.a.a_2<MainService> apiServiceProvider, b.a.a_2<RegisterContract.View2> viewProvider) {
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  public RegisterPresenter get() {
    return new RegisterPresenter(apiServiceProvider.b(), viewProvider.b());
  }

  @Override
  public Object b() {
    return get();
  }

  public static a.a.a_2<RegisterPresenter> create(
      b.a.a_2<MainService> apiServiceProvider, b.a.a_2<RegisterContract.View2> viewProvider) {
    return new RegisterPresenter_Factory(apiServiceProvider, viewProvider);
  }
}
