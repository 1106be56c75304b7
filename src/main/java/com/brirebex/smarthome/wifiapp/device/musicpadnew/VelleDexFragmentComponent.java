/*
 * Builds VelleDexFragmentNew's presenter on each inject call and stores it in the fragment's
 * presenter field. Nothing here imports the presenter types, so VelleDexPresenter, its factory and
 * its members injector are this package's classes. The presenter is made through its protected
 * constructor with a TimeFormatter.VelleDexView, then has setupListeners run before
 * VelleDexFragmentMembersInjector assigns it. The builder must be given both a
 * VelleDexActivityModule and an AppComponent before build.
 */
package com.brirebex.smarthome.wifiapp.device.musicpadnew;

import app.di.AppComponent;

import dagger.internal.Preconditions;

import velledex.VelleDexFragmentInjector;

/**
 * Injector for VelleDexFragmentNew. It builds the fragment's presenter from the activity module
 * and app-wide services.
 */
public final class VelleDexFragmentComponent implements VelleDexFragmentInjector {
  /**
   * Set once in initialize and never null after a successful build, since the setters reject null
   * and build rejects a missing value.
   */
  private AppComponent appComponent;

  private VelleDexActivityModule velleDexActivityModule;

  private VelleDexFragmentComponent(VelleDexFragmentComponentBuilder builder) {
    initialize(builder);
  }

  public static VelleDexFragmentComponentBuilder builder() {
    return new VelleDexFragmentComponentBuilder();
  }

  private void initialize(final VelleDexFragmentComponentBuilder builder) {
    this.velleDexActivityModule = builder.velleDexActivityModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(VelleDexFragmentNew fragment) {
    injectVelleDexFragmentNew(fragment);
  }

  private VelleDexPresenter getVelleDexPresenterProvider() {
    // Every inject builds a new presenter. The null checks on the UUID, services and view fail
    // with a NullPointerException naming the cause.
    return injectVelleDexPresenter(
    VelleDexPresenterFactory.newVelleDexPresenter(
      velleDexActivityModule.provideFeedId(), 
      VelleDexActivityUuidFactory.proxyProvideUUID(velleDexActivityModule), 
      Preconditions.checkNotNull(appComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"), 
      Preconditions.checkNotNull(appComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"), 
      Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"), 
      VelleDexActivityViewFactory.proxyProvideView(velleDexActivityModule)));
  }

  private VelleDexFragmentNew injectVelleDexFragmentNew(VelleDexFragmentNew instance) {
    // The presenter is built and has its listeners set up before the fragment's field is written.
    VelleDexFragmentMembersInjector.injectVelleDexPresenterProvider(instance, getVelleDexPresenterProvider());
    return instance;
  }

  private VelleDexPresenter injectVelleDexPresenter(VelleDexPresenter instance) {
    VelleDexPresenterMembersInjector.injectVelleDexPresenter(instance);
    return instance;
  }

  public static final class VelleDexFragmentComponentBuilder {
    private VelleDexActivityModule velleDexActivityModule;

    private AppComponent appComponent;

    private VelleDexFragmentComponentBuilder() {}

    public VelleDexFragmentInjector build() {
      // The activity module is checked before AppComponent, so when neither is set the message
      // names the module.
      if (velleDexActivityModule == null) {
        throw new IllegalStateException(VelleDexActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new VelleDexFragmentComponent(this);
    }

    public VelleDexFragmentComponentBuilder velleDexActivityModule(
        VelleDexActivityModule velleDexActivityModule) {
      this.velleDexActivityModule = Preconditions.checkNotNull(velleDexActivityModule);
      return this;
    }

    public VelleDexFragmentComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
