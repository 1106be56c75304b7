/*
 * Wires a DoorLockFragment to a newly built DoorLockPresenter. A DoorLockComponentBuilder collects
 * a DoorLockModule and an AppComponent. build() refuses to continue unless both are set, and the
 * component copies them into its own fields. Each inject call then asks the module for the feed
 * id, uuid and view, and asks the AppComponent for two API services and the session manager. It
 * builds the presenter from these, runs its setup-listener injection, and stores it on the
 * fragment.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import app.di.AppComponent;
import dagger.internal.Preconditions;

import doorlock.inject.DoorLockInjector;

public final class DoorLockComponent implements DoorLockInjector {
  private DoorLockModule feedModule;

  private AppComponent appComponent;

  private DoorLockComponent(DoorLockComponentBuilder builder) {
    this.initialize(builder);

  }

  public static DoorLockComponentBuilder builder() {
    return new DoorLockComponentBuilder();
  }

  /**
   * Builds a new presenter on every call, so each injected fragment gets its own instance. If any
   * of the three AppComponent getters returns null, injection stops with a NullPointerException
   * carrying the given message.
   */
  private DoorLockPresenter createPresenter() {
    return injectPresenter(DoorLockPresenterFactory.provideSlotPresenter(
        feedModule.provideFeedId(),
        FeedModuleFactory.provideUuid(feedModule),
        Preconditions.checkNotNull(appComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"),
        ActivityModule2.provideView(feedModule)));
  }

  /**
   * Copies the builder's two dependencies. build() has already rejected nulls, so later calls use
   * these fields without further checks.
   */
  private void initialize(final DoorLockComponentBuilder builder) {
    this.feedModule = DoorLockComponentBuilder.getFeedModule(builder);
    this.appComponent = DoorLockComponentBuilder.getAppComponent(builder);
  }

  private DoorLockFragment injectFragment(DoorLockFragment instance) {
    DoorLockFragment_MembersInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  /**
   * Setup listeners are wired here, before the presenter is handed to the fragment, so the
   * fragment only ever receives a presenter that has them.
   */
  private DoorLockPresenter injectPresenter(DoorLockPresenter instance) {
    DoorLockPresenterMembersInjector.injectSetupListeners(instance);
    return instance;
  }

  @Override
  public void inject(DoorLockFragment fragment) {
    injectFragment(fragment);
  }

  public static final class DoorLockComponentBuilder {
    private DoorLockModule feedModule;

    private AppComponent appComponent;

    private DoorLockComponentBuilder() {
    }

    /**
     * Both dependencies are required. A missing one fails here with an IllegalStateException
     * naming the class, rather than later during injection.
     */
    public DoorLockInjector build() {
      if (feedModule == null) {
        throw new IllegalStateException(DoorLockModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DoorLockComponent(this);
    }

    static AppComponent getAppComponent(DoorLockComponentBuilder builder) {
      return builder.appComponent;
    }

    static DoorLockModule getFeedModule(DoorLockComponentBuilder builder) {
      return builder.feedModule;
    }

    /**
     * Both setters reject null at once, through checkNotNull, and return the builder for chaining.
     */
    public DoorLockComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public DoorLockComponentBuilder feedModule(DoorLockModule feedModule) {
      this.feedModule = Preconditions.checkNotNull(feedModule);
      return this;
    }
  }
}
