/*
 * Builds TYSlotPowerCountPresenter instances and hands them to TYSlotPowerDetailActivity. A
 * Builder collects a TYSlotPowerDetailModule and an AppComponent, and both are required; they are
 * the component's only state. On each injectDetailActivity call it takes the feed id, UUID and
 * view from the module, and two API services plus the session manager from the AppComponent. It
 * builds a fresh presenter from these, runs the presenter's members injector, and then assigns the
 * presenter to the activity's presenter field.
 */
package com.brirebex.smarthome.wifiapp.device.tyslot;

import dagger.internal.Preconditions;

import app.di.AppComponent;

import app.slot.TYSlotPowerCountPresenter;
import app.slot.TYSlotPowerCountPresenterFactory;
import app.slot.TYSlotPowerCountPresenterMembersInjector;
import app.slot.TYSlotPowerDetailComponent;

public final class DaggerTYSlotPowerDetailComponent implements TYSlotPowerDetailComponent {
  private TYSlotPowerDetailModule detailModule;

  private AppComponent appComponent;

  /**
   * Only reachable through Builder.build, which has already rejected missing dependencies, so both
   * fields are non-null after initialize.
   */
  private DaggerTYSlotPowerDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
      this.detailModule = builder.detailModule;
      this.appComponent = builder.appComponent;
  }

  @Override
  public void injectDetailActivity(TYSlotPowerDetailActivity activity) {
      injectActivity(activity);
  }

  /**
   * A new presenter is created on every call; nothing is cached between injections.
   */
  private TYSlotPowerDetailActivity injectActivity(TYSlotPowerDetailActivity activity) {
      TYSlotPowerDetailActivityMembersInjector.injectActivity(activity, createPresenter());
      return activity;
  }

  public static final class Builder {
      private TYSlotPowerDetailModule detailModule;

      private AppComponent appComponent;

      private Builder() {
      }

      /**
       * Fails fast with IllegalStateException naming the missing type by its canonical name,
       * instead of letting a null surface later during injection.
       */
      public TYSlotPowerDetailComponent build() {
          if (detailModule == null) {
              throw new IllegalStateException(TYSlotPowerDetailModule.class.getCanonicalName() + " must be set");
          }
          if (appComponent == null) {
              throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
          }
          return new DaggerTYSlotPowerDetailComponent(this);
      }

      public Builder detailModule(TYSlotPowerDetailModule detailModule) {
          // Rejects null immediately with NullPointerException, so a null dependency can never
          // reach build.
          this.detailModule = Preconditions.checkNotNull(detailModule);
          return this;
      }

      public Builder appComponent(AppComponent appComponent) {
          this.appComponent = Preconditions.checkNotNull(appComponent);
          return this;
      }
  }

  private TYSlotPowerCountPresenter createPresenter() {
      // Each AppComponent getter is checked at injection time; a null from any of them throws
      // NullPointerException with this message before the presenter is constructed.
      return checkPresenter(TYSlotPowerCountPresenterFactory.create(detailModule.provideFeedId(),
              TYSlotPowerDetailUuidFactory.provideUuid(detailModule),
              Preconditions.checkNotNull(appComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(appComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"),
              TYSlotPowerDetailViewFactory.provideView(detailModule)));
  }

  /**
   * Runs the presenter's own members injection right after construction, so it is fully injected
   * before the activity receives it.
   */
  private TYSlotPowerCountPresenter checkPresenter(TYSlotPowerCountPresenter instance) {
      TYSlotPowerCountPresenterMembersInjector.injectMembers(instance);
      return instance;
  }
}
