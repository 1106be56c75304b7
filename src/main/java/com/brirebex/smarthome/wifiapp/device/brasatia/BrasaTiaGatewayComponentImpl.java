/*
 * Builds the objects a BrasaTiaGatewayActivity needs. A builder collects a BrasaTiaPresenter
 * module and an AppComponent, and build rejects either one if it is missing. The component then
 * copies both into its own fields. Each inject call makes a new BrasaTiaGatewayPresenter from the
 * module's feed id, uuid and view plus three AppComponent services. It runs member injection on
 * that presenter and only then stores it in the activity, so no presenter is cached between calls.
 */
package com.brirebex.smarthome.wifiapp.device.brasatia;

import app.di.AppComponent;

import dagger.internal.Preconditions;

import brasatia.BrasaTiaGatewayComponent;
import brasatia.BrasaTiaGatewayPresenter;
import brasatia.BrasaTiaGatewayPresenterFactory;
import brasatia.BrasaTiaGatewayPresenterMembersInjector;

/**
 * Wires a BrasaTiaGatewayActivity by building a presenter from the module and the AppComponent
 * services and assigning it to the activity.
 */
public final class BrasaTiaGatewayComponentImpl implements BrasaTiaGatewayComponent {
  /**
   * Set once in initialize and never reassigned; every inject call reads the same services from
   * it.
   */
  private AppComponent appComponent;

  private BrasaTiaPresenter module;

  /**
   * Private, so the only way in is build(), which has already checked that both fields are set.
   */
  private BrasaTiaGatewayComponentImpl(BrasaTiaGatewayComponentBuilder builder) {
    this.initialize(builder);
  }

  public static BrasaTiaGatewayComponentBuilder builder() {
    return new BrasaTiaGatewayComponentBuilder();
  }

  /**
   * Argument order must match BrasaTiaGatewayPresenterFactory.newInstance: feed id, uuid, the two
   * API services, session manager, then view. This runs again on every inject call.
   */
  private BrasaTiaGatewayPresenter buildGatewayInjector() {
    // The three AppComponent getters are each null-checked before the presenter is constructed, so
    // a null service fails here with the quoted message instead of inside the presenter. The feed
    // id is a primitive long and is not checked.
    return requireMembersInjected(BrasaTiaGatewayPresenterFactory.newInstance(module.provideFeedId(), BrasaTiaGatewayUuidProvider.provideUUID(module), Preconditions.checkNotNull(appComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"), BrasaTiaModule_ProvideViewFactory.provideView(module)));
  }

  private void initialize(BrasaTiaGatewayComponentBuilder builder) {
    this.module = BrasaTiaGatewayComponentBuilder.getModule(builder);
    // Copies the references, so setter calls made on the builder after build() do not change this
    // component.
    this.appComponent = BrasaTiaGatewayComponentBuilder.getAppComponent(builder);
  }

  private BrasaTiaGatewayActivity injectGatewayActivity(BrasaTiaGatewayActivity gatewayActivity) {
    // The presenter is fully built and member-injected before the activity sees it.
    BrasaTiaGatewayActivity_MembersInjector.injectPresenter(gatewayActivity, buildGatewayInjector());
    return gatewayActivity;
  }

  private BrasaTiaGatewayPresenter requireMembersInjected(BrasaTiaGatewayPresenter instance) {
    // Runs before the presenter is returned, so the activity never holds one whose members are
    // still unset.
    BrasaTiaGatewayPresenterMembersInjector.injectMembers(instance);
    return instance;
  }

  @Override
  public void inject(BrasaTiaGatewayActivity gatewayActivity) {
    injectGatewayActivity(gatewayActivity);
  }

  public static final class BrasaTiaGatewayComponentBuilder {
    private AppComponent appComponent;

    private BrasaTiaPresenter module;

    private BrasaTiaGatewayComponentBuilder() {
    }

    static AppComponent getAppComponent(BrasaTiaGatewayComponentBuilder builder) {
      return builder.appComponent;
    }

    static BrasaTiaPresenter getModule(BrasaTiaGatewayComponentBuilder builder) {
      return builder.module;
    }

    /**
     * A null argument throws NullPointerException at once rather than waiting for build(); calling
     * the setter again replaces the earlier value.
     */
    public BrasaTiaGatewayComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public BrasaTiaGatewayComponentBuilder setModule(BrasaTiaPresenter module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * The module is checked first, so when both are missing the message names BrasaTiaPresenter.
     */
    public BrasaTiaGatewayComponent build() {
      if (module == null) {
        throw new IllegalStateException(BrasaTiaPresenter.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new BrasaTiaGatewayComponentImpl(this);
    }
  }
}
