/*
 * Wires a four-switch fragment to its presenter. The builder collects a fragment module and the
 * app component. inject then builds a presenter from module values and app services, runs its
 * listener setup, and hands it to the fragment. Both builder inputs are mandatory, so a missing
 * one stops build with an IllegalStateException naming the absent class.
 */
package com.brirebex.smarthome.wifiapp.device.onoffswitch;

import app.di.AppComponent;

import dagger.internal.Preconditions;

public final class OnoffSwitch4ComponentImpl implements OnoffSwitch4Component {
  private OnoffSwitch4Module fragmentModule;

  private AppComponent appComponent;

  private OnoffSwitch4ComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new presenter per call. The feed id, UUID and view come from the module, and the two
   * cached API services and the session manager come from the app component. Each service must be
   * non-null, or a NullPointerException is thrown before construction.
   */
  private OnoffSwitch4Presenter buildPresenter() {
    return injectPresenter(OnoffSwitch4Presenter_Factory.newInstance(fragmentModule.provideFeedId(), OnoffSwitch4Module_ProvideUUIDFactory.provideUUID(fragmentModule), Preconditions.checkNotNull(appComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"), OnoffSwitch4Module_ProvideViewFactory.provideView(fragmentModule)));
  }

  private void initialize(final Builder builder) {
    this.fragmentModule = builder.fragmentModule;
    this.appComponent = builder.appComponent;
  }

  private OnoffSwitch4Fragment injectFragment(OnoffSwitch4Fragment instance) {
    OnoffSwitch4FragmentPresenterInjector.injectPresenter(instance, buildPresenter());
    return instance;
  }

  /**
   * Listener setup runs here, so the fragment only ever receives a presenter that has already been
   * through it.
   */
  private OnoffSwitch4Presenter injectPresenter(OnoffSwitch4Presenter instance) {
    OnoffSwitch4PresenterListenersInjector.callSetupListeners(instance);
    return instance;
  }

  @Override
  public void inject(OnoffSwitch4Fragment fragment) {
    injectFragment(fragment);
  }

  public static final class Builder {
    private OnoffSwitch4Module fragmentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Null is rejected immediately, so build's null check only catches a setter that was never
     * called.
     */
    public Builder setFragmentModule(OnoffSwitch4Module fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public OnoffSwitch4Component build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(OnoffSwitch4Module.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new OnoffSwitch4ComponentImpl(this);
    }
  }
}
