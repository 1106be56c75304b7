/*
 * Builds the refrigerator screen's presenter and injects it into a RefrigeratorActivity. The
 * Builder collects a ClothingCarePresenterDeps and an AppComponent, and build() refuses to go on
 * without either. initialize then copies both into fields. Each inject call creates a fresh
 * presenter from the deps' feed ID, UUID and view, plus three services from the AppComponent. It
 * runs that presenter's setup-listener injection and then stores the presenter on the activity.
 */
package com.brirebex.smarthome.wifiapp.device.refrigerator;

import app.di.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerRefrigeratorComponent implements RefrigeratorComponent {
  private AppComponent appComponent;

  private ClothingCarePresenterDeps module;

  private DaggerRefrigeratorComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private ClothingCarePresenter createPresenter() {
    // If the AppComponent returns null for any of the three services, a NullPointerException is
    // thrown here, before the presenter is constructed.
    return checkPresenter(ClothingCarePresenterFactory.createPresenter(
       module.provideFeedId(),
       DeviceUuidFactory.provideUuid(module),
       Preconditions.checkNotNull(appComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"),
       Preconditions.checkNotNull(appComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"),
       Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"),
       ClothingCareViewFactory.provideView(module)));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.module = builder.module;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(RefrigeratorActivity refrigeratorActivity) {
    // A new presenter is built on every inject call; nothing is cached between calls.
    injectMembers(refrigeratorActivity);
  }

  @SuppressWarnings("unchecked")
  private RefrigeratorActivity injectMembers(RefrigeratorActivity instance) {
    RefrigeratorActivity_MembersInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  private ClothingCarePresenter checkPresenter(ClothingCarePresenter presenter) {
    ClothingCareMembersInjector.injectSetupListeners(presenter);
    return presenter;
  }

  public static final class Builder {
    private AppComponent appComponent;
    private ClothingCarePresenterDeps module;

    private Builder() {
    }

    public RefrigeratorComponent build() {
      // Both dependencies are required. The setters already reject null, so these checks only
      // catch a setter that was never called.
      if (module == null) {
        throw new IllegalStateException(ClothingCarePresenterDeps.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
        return new DaggerRefrigeratorComponent(this);
    }

    @SuppressWarnings("unchecked")
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Builder module(ClothingCarePresenterDeps module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
