/*
 * Builds the presenter for LyjActivity and stores it there. A caller sets the module and the app
 * component on a Builder, builds, then calls injectActivity. That call asks the factory for a new
 * presenter from the module's feed id, uuid and view plus three services from the app component.
 * It then runs the presenter's member injection and assigns the result to the activity's presenter
 * field. Each injectActivity call makes a fresh presenter; nothing is kept between calls.
 */
package com.brirebex.smarthome.wifiapp.device.lyjnew;

import app.di.AppComponent;
import dagger.internal.Preconditions;

import quanoto.LyjComponent;
import quanoto.VelleDexPresenter;
import quanoto.VelleDexPresenterFactory;
import quanoto.VelleDexPresenterMembersInjector;

/**
 * Wires a VelleDexPresenter into LyjActivity. Instances come only from Builder.build, which
 * refuses to build unless both the module and the app component are set.
 */
public final class LyjActivityInjector implements LyjComponent {
  /**
   * Source of the feed id, uuid and view; it is non-null in any built instance.
   */
  private LyjPresenterModule presenterModule;

  private AppComponent appComponent;

  private LyjActivityInjector(Builder builder) {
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
   * newInstance order. A null service from the app component, or a null uuid or view from the
   * module, throws NullPointerException here, before the activity is touched.
   */
  private VelleDexPresenter createInjector() {
    return injectVelleDexPresenter(VelleDexPresenterFactory
        .newInstance(
            presenterModule.provideFeedId(),
            LyjUuidProvider.provideUuid(presenterModule),
            Preconditions.checkNotNull(
                appComponent.getRxFromCachedApiService(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getRxGsonCachedApiService(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getSessionManager(),
                "Cannot return null from a non-@Nullable component method"),
                    LyjViewProvider.provideView(presenterModule)));
  }

  @Override
  public void injectActivity(LyjActivity activity) {
    injectMembers(activity);
  }

  private LyjActivity injectMembers(LyjActivity activity) {
    // The presenter is built before the assignment, so if building throws, the activity's field
    // keeps its old value.
    LyjActivityMembersInjector.<LyjActivity>injectInjector(activity, createInjector());
    return activity;
  }

  private VelleDexPresenter injectVelleDexPresenter(VelleDexPresenter presenter) {
    VelleDexPresenterMembersInjector.injectMembers(presenter);
    return presenter;
  }

  public static final class Builder {
    private LyjPresenterModule presenterModule;

    private AppComponent appComponent;

    private Builder() {}

    public LyjComponent build() {
      if (presenterModule == null) {
        throw new IllegalStateException(LyjPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new LyjActivityInjector(this);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      // Null is rejected here with NullPointerException, so build's own checks only catch a setter
      // that was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setPresenterModule(LyjPresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }
  }
}
