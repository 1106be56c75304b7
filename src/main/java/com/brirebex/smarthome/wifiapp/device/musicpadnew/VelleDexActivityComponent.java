/*
 * Builds VelleDexPlayActivityNew's presenter when inject is called and assigns it to the
 * activity's presenter field. The builder must be given a VelleDexFragmentModule and an
 * AppComponent before build. On every inject the component reads the feed id, UUID and view from
 * the module and three services from AppComponent. It creates the presenter through velledex's
 * factory, runs velledex's members injector on it, then hands it to
 * VelleDexActivityMembersInjector.
 */
package com.brirebex.smarthome.wifiapp.device.musicpadnew;

import app.di.AppComponent;

import dagger.internal.Preconditions;

import velledex.VelleDexPlayActivityInjector;
import velledex.VelleDexPresenter;
import velledex.VelleDexPresenterFactory;
import velledex.VelleDexPresenterMembersInjector;

/**
 * Injector for VelleDexPlayActivityNew. It combines the fragment module with app-wide services.
 */
public final class VelleDexActivityComponent implements VelleDexPlayActivityInjector {
  /**
   * Both fields are set once in initialize and are non-null afterwards, since the builder's
   * setters reject null and build rejects a missing value.
   */
  private AppComponent appComponent;

  private VelleDexFragmentModule velleDexFragmentModule;

  private VelleDexActivityComponent(VelleDexActivityComponentBuilder builder) {
    initialize(builder);
  }

  public static VelleDexActivityComponentBuilder builder() {
    return new VelleDexActivityComponentBuilder();
  }

  private void initialize(final VelleDexActivityComponentBuilder builder) {
    this.velleDexFragmentModule = builder.velleDexFragmentModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(VelleDexPlayActivityNew activity) {
    injectVelleDexPlayActivityNew(activity);
  }

  /**
   * Because of the single-type imports, VelleDexPresenter and its factory here resolve to the
   * velledex package, not to the same-named classes in this package. A new instance is built on
   * each call.
   */
  private VelleDexPresenter getVelleDexPresenterProvider() {
    // Arguments follow the factory's order: feed id, UUID, the two api services, session manager,
    // view. A null UUID, service or view stops creation with a NullPointerException carrying the
    // message shown.
    return injectVelleDexPresenter(
    VelleDexPresenterFactory.create(
      velleDexFragmentModule.provideFeedId(), 
      VelleDexFragmentUuidFactory.proxyProvideUUID(velleDexFragmentModule), 
      Preconditions.checkNotNull(appComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"), 
      Preconditions.checkNotNull(appComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"), 
      Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"), 
      VelleDexFragmentViewFactory.proxyProvideView(velleDexFragmentModule)));
  }

  private VelleDexPlayActivityNew injectVelleDexPlayActivityNew(VelleDexPlayActivityNew instance) {
    // The presenter is fully built and member-injected before the activity sees it.
    VelleDexActivityMembersInjector.injectVelleDexPresenterProvider(instance, getVelleDexPresenterProvider());
    return instance;
  }

  private VelleDexPresenter injectVelleDexPresenter(VelleDexPresenter instance) {
    // The listener setup goes through velledex's members injector, not the one in this package.
    VelleDexPresenterMembersInjector.injectMembers(instance);
    return instance;
  }

  public static final class VelleDexActivityComponentBuilder {
    private VelleDexFragmentModule velleDexFragmentModule;

    private AppComponent appComponent;

    private VelleDexActivityComponentBuilder() {}

    /**
     * The module is checked first, so when neither value is set the exception names
     * VelleDexFragmentModule.
     */
    public VelleDexPlayActivityInjector build() {
      if (velleDexFragmentModule == null) {
        throw new IllegalStateException(VelleDexFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new VelleDexActivityComponent(this);
    }

    public VelleDexActivityComponentBuilder velleDexFragmentModule(
        VelleDexFragmentModule velleDexFragmentModule) {
      // Null is rejected here at once; calling a setter again replaces the earlier value.
      this.velleDexFragmentModule = Preconditions.checkNotNull(velleDexFragmentModule);
      return this;
    }

    public VelleDexActivityComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
