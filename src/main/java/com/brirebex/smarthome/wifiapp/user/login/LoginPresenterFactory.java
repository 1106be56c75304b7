/*
 * Builds a LoginPresenter from three providers. It asks each provider for a value on every get
 * call, so each call constructs a new presenter. The constructor checks for non-null providers
 * only through asserts, which run only when assertions are enabled.
 */
package com.brirebex.smarthome.wifiapp.user.login;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.wifiapp.AppApplication;

public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  private final Provider<MainService> apiProvider;
  private final Provider<LoginContract.LoginView> viewProvider;
  private final Provider<AppApplication> appProvider;

  public LoginPresenterFactory(Provider<MainService> apiProvider, Provider<LoginContract.LoginView> viewProvider, Provider<AppApplication> appProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override 
  public LoginPresenter get() {  
    // The arguments go in the order api, view, app, matching the LoginPresenter constructor.
    return new LoginPresenter(apiProvider.get(), viewProvider.get(), appProvider.get());
  }
  
  public static Factory<LoginPresenter> create(Provider<MainService> apiProvider, Provider<LoginContract.LoginView> viewProvider, Provider<AppApplication> appProvider) {
    return new LoginPresenterFactory(apiProvider, viewProvider, appProvider); 
  }
}
