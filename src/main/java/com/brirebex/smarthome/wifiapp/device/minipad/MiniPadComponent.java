/*
 * Builds and injects the presenter for MiniPadActivity from a MiniPadModule and an AppComponent.
 * Callers call builder(), set both the module and the appComponent, then call build(), which
 * refuses to run if either is missing. Each inject call gets a MiniEvreLor from
 * MiniEvreLorFactory.create, passing the module's feed id, uuid and view plus three services from
 * the app component. It then runs MiniEvreLorInjector on that presenter and stores it in the
 * activity's deviceStreamSource field.
 */
package com.brirebex.smarthome.wifiapp.device.minipad;

import device.control.MiniPadActivityInjector;
import device.control.MiniEvreLor;
import device.control.MiniEvreLorFactory;
import device.control.MiniEvreLorInjector;

import app.di.AppComponent;

import dagger.internal.Preconditions;

public final class MiniPadComponent implements MiniPadActivityInjector {
  private MiniPadModule module;
  private AppComponent appComponent;

  private MiniPadComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each app component service is null-checked with dagger's Preconditions, which throws
   * NullPointerException with the given message. The uuid and view pass through the module
   * factories, which apply the same check. The feed id is a primitive long, so it needs no check.
   */
  private MiniEvreLor getMiniEvreLor() {
    return injectMiniEvreLor(MiniEvreLorFactory.create(module.provideFeedId(),
        MiniPadModuleProvideUuidFactory.provideUuid(module),
        Preconditions.checkNotNull(appComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"),
        MiniPadModuleProvideViewFactory.provideView(module)));
  }

  private void initialize(Builder builder) {
    module = builder.module;
    appComponent = builder.appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  private MiniPadActivity injectMiniPadActivity(MiniPadActivity instance) {
    MiniPadActivityMembersInjector.injectPresenter(instance, getMiniEvreLor());
    return instance;
  }

  private MiniEvreLor injectMiniEvreLor(MiniEvreLor presenter) {
    MiniEvreLorInjector.inject(presenter);
    return presenter;
  }

  @Override
  public void inject(MiniPadActivity instance) {
    injectMiniPadActivity(instance);
  }

  /**
   * Both setters reject null at once, and build() rejects a value that was never set, so a built
   * component always holds a non-null module and appComponent.
   */
  public static final class Builder {
    private MiniPadModule module;
    private AppComponent appComponent;

    /**
     * The module is checked first, so when both values are missing the exception names
     * MiniPadModule.
     */
    public MiniPadActivityInjector build() {
      if (module == null) {
        throw new IllegalStateException(MiniPadModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new MiniPadComponent(this);
    }

    private Builder() {}

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder module(MiniPadModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
