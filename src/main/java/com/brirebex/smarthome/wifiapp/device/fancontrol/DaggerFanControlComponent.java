/*
 * Builds the fan control screen's presenter and hands it to a FanControlFragment. A Builder must
 * receive both a FanControlModule and an AppComponent before build(). After that, inject()
 * assembles a new AirControlPresenter from the module's feed id, UUID and view, plus the app
 * component's two cached API services and session manager. It then runs the presenter's
 * setup-listener injection and stores the result in the fragment's presenter field.
 */
package com.brirebex.smarthome.wifiapp.device.fancontrol;

import app.di.AppComponent;

import aircontrol.presenter.AirControlPresenter;
import aircontrol.presenter.AirControlPresenterFactory;
import aircontrol.presenter.AirControlPresenterMembersInjector;
import dagger.internal.Preconditions;
import fancontrol.FanControlComponent;

public final class DaggerFanControlComponent implements FanControlComponent {
  private FanControlModule module;

  private AppComponent appComponent;

  private DaggerFanControlComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.module = builder.module;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(FanControlFragment fanControlFragment) {
    injectFragment(fanControlFragment);
  }

  private FanControlFragment injectFragment(FanControlFragment instance) {
    FanControlFragment_MembersInjector.injectPresenter(
        instance,
        providePresenter());
    return instance;
  }

  /**
   * Each call makes a new presenter, so two injected fragments each get their own instance. The
   * feed id is read straight from the module as a primitive. The UUID, the view and the three
   * app-component values each throw a NullPointerException if they are null.
   */
  private AirControlPresenter providePresenter() {
    return validatePresenter(AirControlPresenterFactory.create(
        module.provideFeedId(),
        FanControlModule_ProvideUuidFactory.provideUuid(module),
        Preconditions.checkNotNull(
            appComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"),
        FanControlModule_ProvideViewFactory.provideView(module)));
  }

  private AirControlPresenter validatePresenter(AirControlPresenter presenter) {
    // Applies injectSetupListeners before the presenter is returned, so the fragment only ever
    // receives a presenter that has been through it.
    AirControlPresenterMembersInjector.injectSetupListeners(presenter);
    return presenter;
  }

  public static final class Builder {
    private FanControlModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Fails with an IllegalStateException naming the missing type when either dependency was never
     * set; the setters already reject null, so this check only catches an omitted call.
     */
    public FanControlComponent build() {
      if (module == null) {
        throw new IllegalStateException(FanControlModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFanControlComponent(this);
    }

    public Builder module(FanControlModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
