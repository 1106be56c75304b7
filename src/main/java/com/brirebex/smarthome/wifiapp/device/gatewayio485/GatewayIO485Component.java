/*
 * Builds the join presenter for a GatewayIO485Fragment and assigns it to the fragment's presenter
 * field. The builder must receive both a module and an app component before build. The module
 * supplies the feed id, uuid and view, and the app component supplies two api services and a
 * session manager. Each inject call creates a new presenter, runs its members injection, then
 * stores it on the fragment.
 */
package com.brirebex.smarthome.wifiapp.device.gatewayio485;

import app.di.AppComponent;

import gateway.join.GatewayIO485Injector;
import gateway.join.GatewayJoinPresenter;
import gateway.join.GatewayJoinPresenterFactory;
import gateway.join.GatewayJoinPresenterMembersInjector;

import dagger.internal.Preconditions;

public final class GatewayIO485Component implements GatewayIO485Injector {
  private GatewayIO485Module module;
  private AppComponent appComponent;

  private GatewayIO485Component(Builder builder) {
    initialize(builder);
  }

  /**
   * A null from any app component getter, the uuid or the view throws here, so inject fails before
   * the fragment gets a presenter.
   */
  private GatewayJoinPresenter getGatewayJoinPresenter() {
    return injectGatewayJoinPresenter(GatewayJoinPresenterFactory.create(module.provideFeedId(),
        GatewayIO485UuidFactory.provideUUID(module),
        Preconditions.checkNotNull(appComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"),
        GatewayIO485ViewFactory.provideView(module)));
  }

  private void initialize(Builder builder) {
    module = builder.module;
    appComponent = builder.appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  private GatewayIO485Fragment injectGatewayIO485Fragment(GatewayIO485Fragment fragment) {
    GatewayIO485FragmentMembersInjector.injectPresenter(fragment, getGatewayJoinPresenter());
    return fragment;
  }

  /**
   * Members injection runs before the presenter is handed to the fragment.
   */
  private GatewayJoinPresenter injectGatewayJoinPresenter(GatewayJoinPresenter presenter) {
    GatewayJoinPresenterMembersInjector.injectMembers(presenter);
    return presenter;
  }

  @Override
  public void inject(GatewayIO485Fragment fragment) {
    injectGatewayIO485Fragment(fragment);
  }

  public static final class Builder {
    private GatewayIO485Module module;
    private AppComponent appComponent;

    /**
     * Throws IllegalStateException naming the missing type when either setter was never called;
     * passing null to a setter already fails earlier with a NullPointerException.
     */
    public GatewayIO485Injector build() {
      if (module == null) {
        throw new IllegalStateException(GatewayIO485Module.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new GatewayIO485Component(this);
    }

    private Builder() {}

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder module(GatewayIO485Module module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
