/*
 * Dagger factory that builds a new ModifyPwdPresenter on every get call. It reads the service and
 * the view from their providers at that moment, not when the factory is created. As a result,
 * changes in what those providers return are picked up by later presenters.
 */
package com.brirebex.smarthome.wifiapp.user.modify;

import com.brirebex.smarthome.api.service.MainService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<ModifyPwdPresenter> {
  private final Provider<MainService> apiServiceProvider;
  private final Provider<ModifyPwdContract.View2> viewProvider;

  public PresenterFactory(Provider<MainService> apiServiceProvider,
                          Provider<ModifyPwdContract.View2> viewProvider) {
    // Providers are checked only when assertions are enabled; a null slips through and fails on
    // the first get.
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  public static Factory<ModifyPwdPresenter> create(Provider<MainService> apiServiceProvider,
                                                   Provider<ModifyPwdContract.View2> viewProvider) {
    return new PresenterFactory(apiServiceProvider, viewProvider);
  }

  @Override
  public ModifyPwdPresenter get() {
    // The service provider is called before the view provider; each call yields a distinct
    // presenter, even if both providers return the same objects.
    return new ModifyPwdPresenter(apiServiceProvider.get(), viewProvider.get());
  }
}
