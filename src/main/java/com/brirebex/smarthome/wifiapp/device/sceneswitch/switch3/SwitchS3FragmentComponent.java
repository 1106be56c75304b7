/*
 * Builds the switch's presenter from an AppComponent and a SwitchS3Module and stores it in the
 * fragment. build() checks that both inputs are set. The inject call then creates a presenter from
 * the module's feed id, UUID and view plus three AppComponent services, runs member injection on
 * it, and hands it to SwitchS3FragmentMembersInjector.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.switch3;

import app.di.AppComponent;

import sceneswitch2.SwitchS3Injector;

import dagger.internal.Preconditions;

public final class SwitchS3FragmentComponent implements SwitchS3Injector {
  private AppComponent appComponent;

  private SwitchS3Module module;

  private SwitchS3FragmentComponent(Builder builder) {
    initModules(builder);
  }

  private void initModules(Builder builder) {
    this.module = Builder.getModule(builder);
    this.appComponent = Builder.getAppComponent(builder);
  }

  private SwitchS3Presenter createPresenter() {
    // Each of the three services is checked for null and fails with a NullPointerException
    // carrying the message shown. createPresenter runs on every inject call.
    return injectPresenter(PresenterFactory.newInstance(module.provideFeedId(), UuidFactory.provideUuid(this.module), Preconditions.checkNotNull(this.appComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"), ViewFactory.provideView(this.module)));
  }

  private SwitchS3Fragment injectFragment(SwitchS3Fragment instance) {
    SwitchS3FragmentMembersInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  @Override
  public void inject(SwitchS3Fragment fragment) {
    injectFragment(fragment);
  }

  public static Builder builder() {
    return new Builder();
  }

  private SwitchS3Presenter injectPresenter(SwitchS3Presenter instance) {
    PresenterMembersInjector.injectMembers(instance);
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private SwitchS3Module module;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument fails here with NullPointerException rather than at build time.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder module(SwitchS3Module module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public SwitchS3Injector build() {
      // Both parts are required, and a missing one fails with IllegalStateException naming its
      // class, so the builder setters can be called in any order.
      if (module == null) {
        throw new IllegalStateException(SwitchS3Module.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new SwitchS3FragmentComponent(this);
    }

    static AppComponent getAppComponent(Builder builder) {
      return builder.appComponent;
    }

    static SwitchS3Module getModule(Builder builder) {
      return builder.module;
    }
  }
}
