/*
 * A Dagger component that supplies the login presenter to the login and splash activities. The
 * builder must be given an AppComponent and a LoginViewModule before build. initialize then makes
 * providers for the API service and the application from the AppComponent, and for the login view
 * from the module. It combines them into one presenter provider, and both members injectors are
 * built from it.
 */
package com.brirebex.smarthome.wifiapp.user.login;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppComponent;
import com.brirebex.smarthome.wifiapp.welcome.SplashActivity;
import com.brirebex.smarthome.wifiapp.welcome.SplashActivityInjector;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class LoginPresenterComponent implements LoginInjector {
  private MembersInjector<LoginActivity> loginActivityInjector;

  private MembersInjector<SplashActivity> splashActivityInjector;

  private LoginPresenterComponent(LoginPresenterComponentBuilder builder) {
    // Reached only through build, which passes the builder itself, so the builder is never null
    // here.
    assert builder != null;
    initialize(builder);
  }

  public static LoginPresenterComponentBuilder builder() {
    return new LoginPresenterComponentBuilder();
  }

  private void initialize(final LoginPresenterComponentBuilder builder) {
    Provider<MainService> apiServiceProvider =
        new Factory<MainService>() {
          // Read when the provider is created, so later calls to the builder's appComponent setter
          // do not change it.
          private final AppComponent component = builder.appComponent;

          @Override
          public MainService get() {
            // getUserApi is called on every get with no caching here, and a null result is
            // rejected rather than injected.
            MainService provided = component.getUserApi();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // The view comes from the module given to presenterModule, not from the AppComponent.
    Provider<LoginContract.LoginView> loginViewProvider =
        LoginViewFactory.create(builder.presenterModule);

    Provider<AppApplication> appProvider =
        new Factory<AppApplication>() {
          private final AppComponent component = builder.appComponent;

          @Override
          public AppApplication get() {
            AppApplication provided = component.getApplication();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // The presenter needs all three providers above, so they must be created first.
    Provider<LoginPresenter> presenterProvider =
        LoginPresenterFactory.create(apiServiceProvider, loginViewProvider, appProvider);

    // noOp means no supertype members are injected before the presenter.
    this.loginActivityInjector =
        LoginActivityMembersInjector.create(
            MembersInjectors.noOp(), presenterProvider);

      // The splash screen uses the same presenter provider as login.
      this.splashActivityInjector = SplashActivityInjector.create(MembersInjectors.noOp(), presenterProvider);
  }

  @Override
  public void injectLoginActivity(LoginActivity loginActivity) {
    loginActivityInjector.injectMembers(loginActivity);
  }

  @Override
  public void injectSplashActivity(SplashActivity splashActivity) {
      splashActivityInjector.injectMembers(splashActivity);
  }

  /**
   * Collects the two required inputs; each setter rejects null at once and returns the builder for
   * chaining.
   */
  public static final class LoginPresenterComponentBuilder {
    private LoginViewModule presenterModule;

    private AppComponent appComponent;

    private LoginPresenterComponentBuilder() {}

    public LoginPresenterComponentBuilder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }

    public LoginPresenterComponentBuilder presenterModule(LoginViewModule loginPresenterModule) {
      if (loginPresenterModule == null) {
        throw new NullPointerException("loginPresenterModule");
      }
      this.presenterModule = loginPresenterModule;
      return this;
    }

    /**
     * Both inputs are checked only here, so a missed setter call shows up as an
     * IllegalStateException at build time, not as a later NullPointerException.
     */
    public LoginInjector build() {
      if (presenterModule == null) {
        throw new IllegalStateException("loginPresenterModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new LoginPresenterComponent(this);
    }
  }
}
