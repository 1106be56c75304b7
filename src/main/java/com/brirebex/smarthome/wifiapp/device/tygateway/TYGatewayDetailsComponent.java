/*
 * Wires a gateway-details activity to its presenter. A Builder collects a TYGatewayModule and an
 * AppComponent, and build checks that both are set. Each inject call builds a new presenter from
 * the module's feed id, uuid and view, plus two API services and the session manager from the
 * AppComponent. setupListeners injection runs on the new presenter before the activity receives
 * it. No presenter is cached between calls.
 */
package com.brirebex.smarthome.wifiapp.device.tygateway;

import app.di.AppComponent;

import app.gateway.TYGatewayDetailsActivityComponent;
import app.gateway.TYGatewayDetailsPresenter;
import app.gateway.TYGatewayDetailsPresenterFactory;
import app.gateway.TYGatewayDetailsPresenterInjector;

import dagger.internal.Preconditions;

public final class TYGatewayDetailsComponent implements TYGatewayDetailsActivityComponent {
  private TYGatewayModule module;

  private AppComponent appComponent;

  private TYGatewayDetailsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.module = builder.module;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(TYGatewayDetailsActivity activity) {
    injectActivity(activity);
  }

  private TYGatewayDetailsActivity injectActivity(TYGatewayDetailsActivity activity) {
    TYGatewayDetailsActivityMembersInjector.injectPresenter(activity, buildPresenter());
    return activity;
  }

  /**
   * A null from any AppComponent getter, or from the module's uuid or view, throws
   * NullPointerException through Preconditions. The feed id is a primitive long and is not
   * checked.
   */
  private TYGatewayDetailsPresenter buildPresenter() {
    return 
        checkPresenter(TYGatewayDetailsPresenterFactory.create(
        module.provideFeedId(),
        TYGatewayModuleProvideUUIDFactory.provideUUID(module),
        Preconditions.checkNotNull(
            appComponent.getRxFromCachedApiService(), 
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getRxGsonCachedApiService(), 
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getSessionManager(), 
            "Cannot return null from a non-@Nullable component method"),
        TYGatewayModuleProvideViewFactory.provideView(module)));
  }

  /**
   * Runs the listener setup on the fully built presenter, so it is done before injectPresenter
   * hands the presenter to the activity.
   */
  private TYGatewayDetailsPresenter checkPresenter(TYGatewayDetailsPresenter instance) {
    TYGatewayDetailsPresenterInjector.injectSetupListeners(instance);
    return instance;
  }

  public static final class Builder {
    private TYGatewayModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both module and appComponent must be called first. Otherwise build throws
     * IllegalStateException naming the missing type.
     */
    public TYGatewayDetailsActivityComponent build() {
      if (module == null) {
        throw new IllegalStateException(TYGatewayModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new TYGatewayDetailsComponent(this);
    }

    public Builder module(TYGatewayModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
