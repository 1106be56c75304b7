/*
 * Builds a RegisterPresenter as a Dagger Factory from two providers, one for MainService and one
 * for the register view. create and the constructor only store the providers, and get reads both
 * of them each time it builds a presenter.
 */
package com.brirebex.smarthome.wifiapp.user.register;

import com.brirebex.smarthome.api.service.MainService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RegisterPresenter_Factory implements Factory {
  private final Provider<MainService> apiServiceProvider;

  private final Provider<RegisterContract.View2> viewProvider;

  public RegisterPresenter_Factory(
      Provider<MainService> apiServiceProvider, Provider<RegisterContract.View2> viewProvider) {
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  public RegisterPresenter get() {
    // Every get builds a new presenter; whether the service and view are shared depends on what
    // the providers return.
    return new RegisterPresenter(apiServiceProvider.get(), viewProvider.get());
  }

  public static Factory<RegisterPresenter> create(
      Provider<MainService> apiServiceProvider, Provider<RegisterContract.View2> viewProvider) {
    return new RegisterPresenter_Factory(apiServiceProvider, viewProvider);
  }
}
