/*
 * Wires the registration screen's dependencies by hand. The Builder collects a RegisterModule and
 * a WifiAppComponent, and build refuses to proceed unless both are set. The initialize method then
 * chains providers: the app component supplies MainService, the module supplies the view,
 * RegisterPresenterFactory combines them, and RegisterMembersInjector assigns the resulting
 * presenter. Calling inject on a RegisterActivity runs that chain, with the presenter created at
 * that moment.
 */
package com.brirebex.smarthome.wifiapp.user.register;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.wifiapp.WifiAppComponent;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class RegisterPresenterComponent implements RegisterComponent {
  private Provider<MainService> apiServiceProvider;

  private Provider<RegisterContract.View2> viewProvider;

  private Provider<RegisterPresenter> presenterProvider;

  private MembersInjector<RegisterActivity> registerActivityMembersInjector;

  private RegisterPresenterComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The anonymous factory keeps the app component from the builder but asks it for the service
    // on every get. It throws NullPointerException if the component returns null.
    this.apiServiceProvider = new Factory<MainService>() {
      private final WifiAppComponent wifiAppComponent = builder.appComponent;

      @Override
      public MainService get() {
        MainService provided = wifiAppComponent.getApiService();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.viewProvider = RegisterViewFactory.create(builder.registerPresenterModule);

    // The service and view providers must be assigned before this line, because the presenter
    // factory captures them as they are now.
    this.presenterProvider = RegisterPresenterFactory.create(apiServiceProvider, viewProvider);

    // A no-op base injector is used, so no NoAuthActivity members are filled here; only the
    // presenter field is set.
    this.registerActivityMembersInjector = RegisterMembersInjector.create(MembersInjectors.noOp(), presenterProvider);
  }

  @Override
  public void inject(RegisterActivity registerActivity) {
    registerActivityMembersInjector.injectMembers(registerActivity);
  }

  public static final class Builder {
    private RegisterModule registerPresenterModule;

    private WifiAppComponent appComponent;

    private Builder() {
    }

    public RegisterComponent build() {
      // Both setters already reject null, so these checks only catch a setter that was never
      // called.
      if (registerPresenterModule == null) {
        throw new IllegalStateException("registerPresenterModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new RegisterPresenterComponent(this);
    }

    public Builder registerPresenterModule(RegisterModule registerPresenterModule) {
      if (registerPresenterModule == null) {
        throw new NullPointerException("registerPresenterModule");
      }
      this.registerPresenterModule = registerPresenterModule;
      return this;
    }

    public Builder appComponent(WifiAppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
