/*
 * Creates a SensorHumanPresenter for a LogFragment from a SensorPresenterModule and an
 * AppComponent, and stores it in the fragment's sensorPresenter field. The Builder rejects null in
 * its setters, and build() throws IllegalStateException for a dependency that was never set. Every
 * inject call builds a new presenter.
 */
package com.brirebex.smarthome.wifiapp.device.log;

import app.di.AppComponent;
import dagger.internal.Preconditions;

public final class LogFragmentComponent implements LogComponent {
  private SensorPresenterModule module;

  private AppComponent appComponent;

  private LogFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.module = builder.module;
    this.appComponent = builder.appComponent;
  }

  private SensorHumanPresenter createPresenter() {
    // Arguments follow the factory's order: feed id and UUID from the module, the two cached API
    // services and the session manager from the app component, then the view. A null from any app
    // component getter throws NullPointerException with the given message.
    return checkPresenter(SensorPresenterFactory.create(module.provideFeedId(), SensorUuidFactory.provideUuid(module), Preconditions.checkNotNull(appComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"), SensorViewFactory.provideView(module)));
  }

  private LogFragment injectFragment(LogFragment instance) {
    LogFragmentMembersInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  private SensorHumanPresenter checkPresenter(SensorHumanPresenter instance) {
    // This runs before injectFragment hands the presenter over, so the fragment only receives a
    // presenter that has been through injectSetupListeners.
    SensorPresenterMembersInjector.injectSetupListeners(instance);
    return instance;
  }

  @Override
  public void inject(LogFragment instance) {
    injectFragment(instance);
  }

  public static final class Builder {
    private SensorPresenterModule module;

    private AppComponent appComponent;

    private Builder() {}

    public Builder setModule(SensorPresenterModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public LogComponent build() {
      if (module == null) {
        throw new IllegalStateException(SensorPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new LogFragmentComponent(this);
    }
  }
}
