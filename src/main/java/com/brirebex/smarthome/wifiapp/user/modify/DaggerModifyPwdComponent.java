/*
 * Wires up the modify-password screen. A builder collects a ModifyPwdModule and a
 * WifiAppComponent, and build creates the component. Its initialize step chains providers for the
 * user API, the view and the presenter, then an activity injector. That injector is created with a
 * no-op NoAuthActivity injector and the presenter provider. inject passes each ModifyPwdActivity
 * to it.
 */
package com.brirebex.smarthome.wifiapp.user.modify;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.base.NoAuthActivity;
import com.brirebex.smarthome.wifiapp.WifiAppComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class DaggerModifyPwdComponent implements ModifyPwdComponent {
  private Provider<MainService> apiProvider;
  private Provider<ModifyPwdContract.View2> viewProvider;
  private Provider<ModifyPwdPresenter> presenterProvider;
  private MembersInjector<ModifyPwdActivity> injector;

  private DaggerModifyPwdComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The order matters because each provider is created from the ones assigned before it.
   * apiProvider and viewProvider must exist before presenterProvider, and presenterProvider must
   * exist before the injector.
   */
  private void initialize(final Builder builder) {  
    this.apiProvider = new Factory<MainService>() { 
      // The app component is read from the builder once, when initialize runs. Later changes to
      // the builder do not reach this provider.
      private final WifiAppComponent appComponent = builder.appComponent;

      @Override
      public MainService get() {  
        // Each get asks the app component again. A null result throws NullPointerException instead
        // of reaching the presenter.
        MainService provided = appComponent.getUserApi();
        if (provided == null) {    
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.viewProvider = ProvideViewFactory.create(builder.presenterModule);
    this.presenterProvider = PresenterFactory.create(apiProvider, viewProvider);
    this.injector = ModifyPwdMembersInjector.create(MembersInjectors.<NoAuthActivity>noOp(), presenterProvider);
  }

  @Override
  public void inject(ModifyPwdActivity activity) {
    injector.injectMembers(activity);
  }

  public static final class Builder {
    private ModifyPwdModule presenterModule;
    private WifiAppComponent appComponent;

    private Builder() {  
    }

    public Builder presenterModule(ModifyPwdModule presenterModule) {
      if (presenterModule == null) {
        throw new NullPointerException("modifyPwdPresenterModule");
      }
      this.presenterModule = presenterModule;
      return this;
    }

    public Builder appComponent(WifiAppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }

    /**
     * Both setters reject null at once, and build rejects any setter that was never called. So
     * initialize never runs with either dependency missing.
     */
    public ModifyPwdComponent build() {
      if (presenterModule == null) {
        throw new IllegalStateException("modifyPwdPresenterModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerModifyPwdComponent(this);
    }
  }
}
