/*
 * Builds the RegisterPresenter for RegisterActivity by combining the API service from the app-wide
 * component with the view supplied by RegisterModule. A caller gets a Builder, sets both the
 * module and the app component, then calls build, which refuses to continue if either is missing.
 * Each injectActivity call creates a new presenter and stores it in the activity's presenter field
 * through the members injector.
 */
package com.brirebex.smarthome.wifiapp.user.register;

import app.di.AppComponent2;
import dagger.internal.Preconditions;
import register.RegisterModule;
import register.RegisterModuleProvideViewFactory;
import register.RegisterPresenter;

public final class DaggerRegisterComponent implements register.RegisterComponent {
  private AppComponent2 appComponent;

  private RegisterModule registerModule;

  private DaggerRegisterComponent(Builder builder) {
    initialize(builder);
  }

  private RegisterPresenter providePresenter() {
    // The API service is null-checked at injection time, so a null from the app component fails
    // here with an exception instead of reaching the presenter.
    return new RegisterPresenter(Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"), RegisterModuleProvideViewFactory.provideView(registerModule));
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.registerModule = builder.registerModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    RegisterActivity_MembersInjector.injectPresenter(instance, providePresenter());
    return instance;
  }

  @Override
  public void injectActivity(RegisterActivity activity) {
    injectRegisterActivity(activity);
  }

  public static final class Builder {
    private RegisterModule registerModule;

    private AppComponent2 appComponent;

    private Builder() {
    }

    /**
     * Both setters already reject null, so these checks only catch a dependency that was never
     * set, e.g. calling build() right after builder().
     */
    public register.RegisterComponent build() {
      if (registerModule == null) {
        throw new IllegalStateException(RegisterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      return new DaggerRegisterComponent(this);
    }

    public Builder appComponent(AppComponent2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder registerModule(RegisterModule registerModule) {
      this.registerModule = Preconditions.checkNotNull(registerModule);
      return this;
    }
  }
}
