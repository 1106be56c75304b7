/*
 * Wires a gas-sensor fragment to a new presenter. A ComponentBuilder collects an AppComponent and
 * a SensorGasLELModule, and build() turns them into this component. inject() then constructs a
 * presenter from the module's feed id, UUID and view plus three app-wide services, runs its
 * setupListeners, and stores it in the fragment.
 */
package com.brirebex.smarthome.wifiapp.device.sensorgaslel;

import app.di.AppComponent;
import dagger.internal.Preconditions;

public final class SensorGasLELComponentImpl implements SensorGasLELComponent {
  private AppComponent appComponent;

  private SensorGasLELModule module;

  private SensorGasLELComponentImpl(ComponentBuilder builder) {
    initialize(builder);
  }

  public static ComponentBuilder builder() {
    return new ComponentBuilder();
  }

  /**
   * Copies both references from the builder; build() has already checked that neither is null.
   */
  private void initialize(final ComponentBuilder builder) {
    this.module = builder.module;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(SensorGasLELFragment fragment) {
    injectFragment(fragment);
  }

  private SensorGasLELFragment injectFragment(SensorGasLELFragment instance) {
    SensorGasLELFragmentMembersInjector.injectMembers(instance, createPresenter());
    return instance;
  }

  private SensorGasLELPresenter createPresenter() {
    // A new presenter is built on every call, so injecting the same fragment twice replaces its
    // presenter. Each AppComponent getter result is checked, so a null service throws
    // NullPointerException here rather than later inside the presenter.
    return injectPresenter(SensorGasLELPresenterFactory.create(module.provideFeedId(), UuidProvider.provideUuid(module), Preconditions.checkNotNull(appComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"), SensorGasLELViewProvider.provideView(module)));
  }

  private SensorGasLELPresenter injectPresenter(SensorGasLELPresenter instance) {
    // Runs setupListeners on the presenter before injectFragment hands it to the fragment.
    SensorGasLELPresenterInjector.injectMembers(instance);
    return instance;
  }

  public static final class ComponentBuilder {
    private AppComponent appComponent;

    private SensorGasLELModule module;

    private ComponentBuilder() {
    }

    public ComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ComponentBuilder module(SensorGasLELModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Both setters must be called first; a missing module is reported before a missing
     * AppComponent.
     */
    public SensorGasLELComponent build() {
      if (module == null) {
        throw new IllegalStateException(SensorGasLELModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new SensorGasLELComponentImpl(this);
    }
  }
}
