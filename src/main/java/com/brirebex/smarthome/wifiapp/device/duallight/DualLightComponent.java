/*
 * Builds the dependency graph for the dual-light screen. A builder collects a DualLightModule and
 * an AppComponent, and build() checks that both were set before constructing the component, which
 * copies them into its own fields. Each inject call creates a fresh VelleDexPresenter from module
 * values and app-component services, runs member injection on it, and then stores it in the
 * activity's control field.
 */
package com.brirebex.smarthome.wifiapp.device.duallight;

import app.di.AppComponent;
import dagger.internal.Preconditions;

import music.pad.DualLightInjector;
import music.pad.VelleDexMembersInjector;
import music.pad.VelleDexPresenter;
import music.pad.VelleDexPresenterFactory;

public final class DualLightComponent implements DualLightInjector {
  private DualLightModule module;

  private AppComponent appComponent;

  private DualLightComponent(DualLightComponentBuilder builder) {
    initialize(builder);
  }

  public static DualLightComponentBuilder builder() {
    return new DualLightComponentBuilder();
  }

  /**
   * Argument order must match VelleDexPresenterFactory.newInstance. Feed id, uuid and view come
   * from the module; the other three come from the app component.
   */
  private VelleDexPresenter createPresenter() {
    // If any of the three app-component getters returns null, checkNotNull throws a
    // NullPointerException with the given message and no presenter is built.
    return requirePresenter(VelleDexPresenterFactory.newInstance(
        module.provideFeedId(), 
        DualLightUuidProvider.provideUuid(module), 
        Preconditions.checkNotNull(appComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"), 
        Preconditions.checkNotNull(appComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"), 
        Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"), 
        DualLightViewProvider.provideView(module)));
  }

  private void initialize(final DualLightComponentBuilder builder) {
    this.module = DualLightComponentBuilder.getModule(builder);
    this.appComponent = DualLightComponentBuilder.getAppComponent(builder);
  }

  private DualLightActivity injectMembers(DualLightActivity instance) {
    // A new presenter is created on every inject call and nothing is cached, so injecting the same
    // activity twice replaces its presenter with a different instance.
    DualLightActivityMembersInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  private VelleDexPresenter requirePresenter(VelleDexPresenter instance) {
    // Member injection runs on the presenter before it is returned, so the presenter is complete
    // when it reaches the activity.
    VelleDexMembersInjector.proxy_injectMembers(instance);
    return instance;
  }

  @Override
  public void inject(DualLightActivity target) {
    injectMembers(target);
  }

  public static final class DualLightComponentBuilder {
    private DualLightModule module;

    private AppComponent appComponent;

    private DualLightComponentBuilder() {
    }

    public DualLightInjector build() {
      // Both checks run before construction; if both values are absent, the missing module is
      // reported first.
      if (module == null) {
        throw new IllegalStateException(DualLightModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DualLightComponent(this);
    }

    public DualLightComponentBuilder appComponent(AppComponent appComponent) {
      // checkNotNull rejects null here with a NullPointerException, so build() throws
      // IllegalStateException only when a setter was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public DualLightComponentBuilder module(DualLightModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    static DualLightModule getModule(DualLightComponentBuilder builder) {
      return builder.module;
    }

    static AppComponent getAppComponent(DualLightComponentBuilder builder) {
      return builder.appComponent;
    }
  }
}
