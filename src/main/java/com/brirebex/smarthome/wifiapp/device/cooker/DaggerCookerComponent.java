/*
 * Wires a CookerFragment to a fresh CookerPresenter. The Builder requires a CookerModule and an
 * AppComponent. inject then builds the presenter from the module's feed id, UUID and view,
 * together with two cached API services and the session manager from the AppComponent.
 * bindListeners runs on the presenter before CookerFragmentMembersInjector stores it in the
 * fragment's presenter field. Each inject call creates a new presenter, and none is shared between
 * fragments.
 */
package com.brirebex.smarthome.wifiapp.device.cooker;

import app.cooker.CookerFragmentInjector;
import app.cooker.CookerPresenter;
import app.cooker.CookerPresenterFactory;
import app.cooker.CookerPresenterMembersInjector;
import app.di.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerCookerComponent implements CookerFragmentInjector {
  private AppComponent appComponent;

  private CookerModule module;

  private DaggerCookerComponent(Builder builder) {

    initDependencies(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The argument order must match CookerPresenterFactory.create; the UUID, the view and each
   * AppComponent service are null-checked and throw a NullPointerException with the given message.
   */
  private CookerPresenter createPresenter() {
    return validateScoped(CookerPresenterFactory.create(module.provideFeedId(), CookerUuidProviderFactory.provideUuid(module), Preconditions.checkNotNull(appComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"), CookerViewProviderFactory.provideView(module)));
  }

  private void initDependencies(Builder builder) {
    this.module = Builder.getModule(builder);
    this.appComponent = Builder.getAppComponent(builder);
  }

  private CookerFragment injectFragment(CookerFragment instance) {
    CookerFragmentMembersInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  private CookerPresenter validateScoped(CookerPresenter presenter) {
    CookerPresenterMembersInjector.bindListeners(presenter);
    return presenter;
  }

  @Override
  public void inject(CookerFragment fragment) {
    injectFragment(fragment);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private CookerModule module;

    private Builder() {
    }

    static AppComponent getAppComponent(Builder builder) {
      return builder.appComponent;
    }

    static CookerModule getModule(Builder builder) {
      return builder.module;
    }

    /**
     * Throws IllegalStateException naming the first missing dependency, checking the module before
     * the AppComponent; only a setter that was never called reaches these checks.
     */
    public CookerFragmentInjector build() {
      if (module == null) {
        throw new IllegalStateException(CookerModule.class.getCanonicalName() + " must be set");
      }

      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCookerComponent(this);
    }

    /**
     * Rejects null at set time with a NullPointerException.
     */
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setModule(CookerModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
