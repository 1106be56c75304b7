/*
 * Builds a VelleDexPresenter for an LEDActivity and stores it in the activity's presenter field.
 * The Builder needs a LedModule and an AppComponent: each setter rejects null, and build() throws
 * IllegalStateException if either was never set. initialize copies both into the component. Each
 * inject call runs createPresenter again, so every injected activity gets a new presenter.
 */
package com.brirebex.smarthome.wifiapp.device.led;

import app.di.AppComponent;

import control.LedComponent;
import control.VelleDexInitializer;
import control.VelleDexPresenter;
import control.VelleDexPresenterFactory;
import dagger.internal.Preconditions;

/**
 * Wires an LEDActivity with a VelleDexPresenter built from the LED module and the app component.
 * Instances come only from the Builder.
 */
public final class DaggerLedComponent implements LedComponent {
  private LedModule module;

  private AppComponent appComponent;

  private DaggerLedComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.module = builder.module;
    this.appComponent = builder.appComponent;
  }

  private VelleDexPresenter createPresenter() {
    // Arguments follow the factory's order: feed id and UUID from the module, the two cached API
    // services and the session manager from the app component, then the view. A null from any app
    // component getter, the UUID or the view throws NullPointerException with the given message,
    // so null is never passed on.
    return checkPresenter(VelleDexPresenterFactory.create(module.provideFeedId(), LedUuidModule.proxyProvideUuid(module), Preconditions.checkNotNull(appComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"), LedViewModule.proxyProvideView(module)));
  }

  private LEDActivity injectActivity(LEDActivity instance) {
    LEDActivityMembersInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  /**
   * VelleDexInitializer runs on the presenter before the activity ever receives it.
   */
  private VelleDexPresenter checkPresenter(VelleDexPresenter instance) {
    VelleDexInitializer.initialize(instance);
    return instance;
  }

  @Override
  public void inject(LEDActivity instance) {
    injectActivity(instance);
  }

  public static final class Builder {
    private LedModule module;

    private AppComponent appComponent;

    private Builder() {}

    public Builder setModule(LedModule module) {
      // Because null fails here at once, build() reports a dependency as missing only when its
      // setter was never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public LedComponent build() {
      if (module == null) {
        throw new IllegalStateException(LedModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLedComponent(this);
    }
  }
}
