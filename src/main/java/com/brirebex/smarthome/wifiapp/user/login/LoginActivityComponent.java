/*
 * Builds LoginPresenter instances and hands them to SplashActivity and LoginActivity through the
 * ActivityInjector interface. A caller gets a Builder, sets both the LoginModule and the
 * AppComponent2, and then calls build. Each inject method then assembles a new presenter and
 * stores it in the activity. The presenter is built from the app component's API service and login
 * dependency, plus the view supplied by the module.
 */
package com.brirebex.smarthome.wifiapp.user.login;

import com.brirebex.smarthome.wifiapp.welcome.SplashActivity;
import com.brirebex.smarthome.wifiapp.welcome.SplashActivityInjector;

import app.di.AppComponent2;

import dagger.internal.Preconditions;

import app.login.ActivityInjector;
import app.login.LoginModule;
import app.login.LoginModuleProvideViewFactory;
import app.login.LoginPresenter;

// Injects a freshly built LoginPresenter into SplashActivity and LoginActivity.
public final class LoginActivityComponent implements ActivityInjector {
  /**
   * Both fields are copied from the Builder once, in initialize, and are not reassigned
   * afterwards; build guarantees that neither is null.
   */
  private AppComponent2 appComponent;
  private LoginModule loginModule;

  private LoginActivityComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Creates a new presenter on every call, so each injected activity gets its own instance. A null
   * API service or login dependency from the app component fails fast with a NullPointerException
   * carrying the message below.
   */
  private LoginPresenter getLoginPresenter() {
    return new LoginPresenter(
        Preconditions.checkNotNull(appComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"),
        LoginModuleProvideViewFactory.provideView(loginModule),
        Preconditions.checkNotNull(appComponent.getLoginDependency(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(Builder builder) {
    this.appComponent = builder.appComponent;
    this.loginModule = builder.loginModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  private LoginActivity injectLoginActivity(LoginActivity loginActivity) {
    LoginActivity_MembersInjector.injectMembers(loginActivity, getLoginPresenter());
    return loginActivity;
  }

  private SplashActivity injectSplashActivity(SplashActivity splashActivity) {
    SplashActivityInjector.injectLoginPresenter(splashActivity, getLoginPresenter());
    return splashActivity;
  }

  @Override
  public void injectSplash(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void injectLogin(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  public static final class Builder {
    private LoginModule loginModule;
    private AppComponent2 appComponent;

    /**
     * Throws IllegalStateException naming the missing type if either setter was skipped, so a
     * half-configured component is never created.
     */
    public ActivityInjector build() {
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      return new LoginActivityComponent(this);
    }

    private Builder() {}

    /**
     * Rejects null at once via checkNotNull instead of leaving the failure to build.
     */
    public Builder setAppComponent(AppComponent2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setLoginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }
  }
}
