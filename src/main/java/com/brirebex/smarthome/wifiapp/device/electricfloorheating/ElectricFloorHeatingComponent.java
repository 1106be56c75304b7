/*
 * Builds the floor-heating presenter by hand and places it into the fragment. The builder must
 * receive both a module and an app component before build. Each inject call then creates a new
 * presenter from these parts: the module's feed id, uuid and view, and the app component's two
 * cached API services and session manager. It runs the presenter's listener setup and assigns the
 * presenter to the fragment's field.
 */
package com.brirebex.smarthome.wifiapp.device.electricfloorheating;

import app.di.AppComponent;

import dagger.internal.Preconditions;

public final class ElectricFloorHeatingComponent implements  ElectricFloorHeatingInjector {

  private ElectricFloorHeatingModule module;

  private AppComponent appComponent;

  /**
   * Reachable only through ComponentBuilder.build, which has already checked that both parts are
   * non-null.
   */
  private ElectricFloorHeatingComponent(ComponentBuilder builder) {
    initialize(builder);
  }

  public static ComponentBuilder builder() {
    return new ComponentBuilder();
  }

  private void initialize(final ComponentBuilder builder) {
    this.module = builder.module;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(ElectricFloorHeatingFragment view) {
    injectFragment(view);
  }

  private ElectricFloorHeatingFragment injectFragment(ElectricFloorHeatingFragment instance) {
    // A new presenter is built on every call, so injecting the same fragment twice replaces its
    // presenter.
    FragmentPresenterInjector.injectPresenter(
        instance,
        buildPresenter());
    return instance;
  }

  private ElectricFloorHeatingPresenter buildPresenter() {
    // Arguments follow the presenter constructor's order: feed id, uuid, form-cached service,
    // gson-cached service, session manager, view. The three app component getters are
    // null-checked, so a null result throws NullPointerException here instead of reaching the
    // presenter.
    return setupPresenter(
        PresenterFactory.newPresenter(
                module.provideFeedId(), ProvideUuidFactory.provideUuid(module), Preconditions.checkNotNull(appComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"), ProvideViewFactory.provideView(module)));
  }

  private ElectricFloorHeatingPresenter setupPresenter(ElectricFloorHeatingPresenter presenter) {
    // Listener setup runs after construction and before the presenter is handed to the fragment.
    PresenterListenersInjector.injectListeners(presenter);
    return presenter;
  }

  public static final class ComponentBuilder {
    private ElectricFloorHeatingModule module;

    private AppComponent appComponent;

    private ComponentBuilder() {
    }

    /**
     * A null argument throws at once rather than waiting for build.
     */
    public ComponentBuilder module(ElectricFloorHeatingModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public ComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * If either setter was skipped, build throws IllegalStateException naming the missing type.
     */
    public ElectricFloorHeatingInjector build() {
      if (module == null) {
        throw new IllegalStateException(ElectricFloorHeatingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ElectricFloorHeatingComponent(this);
    }

  }

}
