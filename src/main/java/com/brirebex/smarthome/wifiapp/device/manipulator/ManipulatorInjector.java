/*
 * Builds the command presenter for ManipulatorActivity and places it in commandSender. The
 * activity sets its module, which holds the feed id, uuid and the activity itself as view,
 * together with the app's user component, then builds and calls inject. inject has the factory
 * make a new presenter from those module values and three app-component services, runs the
 * presenter's member injection, and assigns it. Every inject call produces a separate presenter.
 */
package com.brirebex.smarthome.wifiapp.device.manipulator;

import app.di.AppComponent;

import app.manipulator.ManipulatorActivityInjector;
import app.manipulator.VelleDexPresenter;
import app.manipulator.VelleDexPresenterFactory;
import app.manipulator.VelleDexPresenterMembersInjector;
import dagger.internal.Preconditions;

/**
 * Wires a VelleDexPresenter into ManipulatorActivity's commandSender. Instances come only from
 * Builder.build, which requires both the module and the app component.
 */
public final class ManipulatorInjector implements ManipulatorActivityInjector {
  /**
   * Non-null in any built instance; it supplies the feed id, uuid and view for each presenter.
   */
  private ManipulatorPresenterModule presenterModule;

  private AppComponent appComponent;

  private ManipulatorInjector(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.presenterModule = builder.presenterModule;
    this.appComponent = builder.appComponent;
  }

  /**
   * Returns a new, member-injected presenter, and the arguments must follow the factory's
   * newInstance order. A null service, uuid or view throws NullPointerException before the
   * activity is changed.
   */
  private VelleDexPresenter createInjector() {
    return injectVelleDexPresenter(VelleDexPresenterFactory
        .newInstance(
            presenterModule.provideFeedId(),
            ManipulatorUuidProvider.provideUuid(presenterModule),
            Preconditions.checkNotNull(
                appComponent.getRxFromCachedApiService(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getRxGsonCachedApiService(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getSessionManager(),
                "Cannot return null from a non-@Nullable component method"),
                    ManipulatorViewProvider.provideView(presenterModule)));
  }

  @Override
  public void inject(ManipulatorActivity activity) {
    injectMembers(activity);
  }

  private ManipulatorActivity injectMembers(ManipulatorActivity activity) {
    // The presenter is created first, so a failure while building leaves commandSender as it was.
    ManipulatorMembersInjector.<ManipulatorActivity>injectController(activity, createInjector());
    return activity;
  }

  private VelleDexPresenter injectVelleDexPresenter(VelleDexPresenter presenter) {
    VelleDexPresenterMembersInjector.injectMembers(presenter);
    return presenter;
  }

  public static final class Builder {
    private ManipulatorPresenterModule presenterModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Returns the interface type; callers chain straight into inject, as the activity's initInject
     * does.
     */
    public ManipulatorActivityInjector build() {
      if (presenterModule == null) {
        throw new IllegalStateException(ManipulatorPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ManipulatorInjector(this);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      // Null fails here at once with NullPointerException, so build's checks only fire for a
      // setter never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setPresenterModule(ManipulatorPresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }
  }
}
