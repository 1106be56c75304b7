/*
 * Injects an ExpirePresenter into NBExpireListActivity. The Builder collects a CardExpireModule
 * and an AppComponent2, and build() refuses to continue until both are set. Each injectMembers
 * call creates a new presenter. The presenter gets the cached API service from the app component
 * and its view from the module, and ExpireActivityMembersInjector stores it on the activity.
 */
package com.brirebex.smarthome.wifiapp.order.expire;

import app.di.AppComponent2;

import cardexpire.NBExpireListActivityInjector;
import cardexpire.CardExpireModule;
import cardexpire.CardExpireModuleProvideViewFactory;

import dagger.internal.Preconditions;

public final class DaggerExpireComponent implements NBExpireListActivityInjector {
  private CardExpireModule activityModule;

  private AppComponent2 appComponent;

  private DaggerExpireComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * If the app component returns a null API service, checkNotNull throws a NullPointerException
   * with the given message, so the presenter never receives null.
   */
  private ExpirePresenter createPresenter() {
    return new ExpirePresenter(
        Preconditions.checkNotNull(appComponent.rxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"),
        CardExpireModuleProvideViewFactory.provideView(activityModule));
  }

  /**
   * Copies both dependencies once. Every later createPresenter call reads these fields, so the
   * Builder's values are frozen at build time.
   */
  private void initialize(final Builder builder) {
    this.appComponent = Builder.getAppComponent(builder);
    this.activityModule = Builder.getActivityModule(builder);
  }

  private NBExpireListActivity injectActivity(NBExpireListActivity instance) {
    ExpireActivityMembersInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  @Override
  public void injectMembers(NBExpireListActivity activity) {
    injectActivity(activity);
  }

  public static final class Builder {
    private CardExpireModule activityModule;

    private AppComponent2 appComponent;

    private Builder() {
    }

    /**
     * The setters already reject null, so these checks only catch a setter that was never called.
     */
    public NBExpireListActivityInjector build() {
      if (activityModule == null) {
        throw new IllegalStateException(CardExpireModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      return new DaggerExpireComponent(this);
    }

    static AppComponent2 getAppComponent(Builder instance) {
      return instance.appComponent;
    }

    static CardExpireModule getActivityModule(Builder instance) {
      return instance.activityModule;
    }

    public Builder setAppComponent(AppComponent2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setActivityModule(CardExpireModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }
  }
}
