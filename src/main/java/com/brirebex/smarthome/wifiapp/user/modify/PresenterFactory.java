package com.brirebex.smarthome.wifiapp.user.modify;

import com.brirebex.smarthome.api.service.MainService;

public final class PresenterFactory implements a.a.a_2<ModifyPwdPresenter> {
  private final b.a.a_2<MainService> apiServiceProvider;
  private final b.a.a_2<ModifyPwdContract.View2> viewProvider;

  public PresenterFactory(b.a.a_2<MainService> apiServiceProvider,
                          b.a.a_2<ModifyPwdContract.View2> viewProvider) {
    // These checks run only when assertions are enabled.
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  public static a.a.a_2<ModifyPwdPresenter> create(b.a.a_2<MainService> apiServiceProvider,
                                                   b.a.a_2<ModifyPwdContract.View2> viewProvider) {
    return new PresenterFactory(apiServiceProvider, viewProvider);
  }

  @Override
  public ModifyPwdPresenter b() {
    // Each call builds a new presenter and asks both providers again, so nothing is cached here.
    return new ModifyPwdPresenter(apiServiceProvider.b(), viewProvider.b());
  }
}
