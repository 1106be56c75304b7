/*
 * Builds an on/off switch presenter and hands it to a fragment. The feed id, feed UUID and view
 * come from the fragment module, and three services come from the app-level component. The builder
 * must receive both sources before build succeeds. Each injectMembers call then constructs a
 * brand-new presenter, runs its listener setup and passes it to the fragment injector.
 */
package com.brirebex.smarthome.wifiapp.device.onoffswitch;

import app.di.AppComponent;

import dagger.internal.Preconditions;

public final class OnoffSwitch2ComponentImpl implements OnoffSwitch2FragmentInjector {
  private OnoffSwitch2Module feedModule;

  private AppComponent appComponent;

  /**
   * Copies both references from the builder, which build has already checked are non-null.
   */
  private OnoffSwitch2ComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every call builds a separate presenter. The three app services are checked for null here, and
   * a null one fails with a NullPointerException carrying the given message before the presenter
   * constructor runs.
   */
  private OnoffSwitch2Presenter buildPresenter() {
    return injectPresenter(OnoffSwitch2PresenterFactory.create(feedModule.provideFeedId(), ProvideUuidFactory.provideUuid(feedModule), Preconditions.checkNotNull(appComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"), OnoffSwitch2Module_ProvideViewFactory.provideView(feedModule)));
  }

  private void initialize(final Builder builder) {
    this.feedModule = builder.feedModule;
    this.appComponent = builder.appComponent;
  }

  /**
   * The presenter has had its listener setup run before it reaches the fragment, because
   * buildPresenter passes it through injectPresenter first.
   */
  private OnoffSwitch2Fragment injectFragment(OnoffSwitch2Fragment instance) {
    OnoffSwitch2FragmentPresenterInjector.injectPresenter(instance, buildPresenter());
    return instance;
  }

  private OnoffSwitch2Presenter injectPresenter(OnoffSwitch2Presenter instance) {
    OnoffSwitch2PresenterMembersInjector.injectMembers(instance);
    return instance;
  }

  @Override
  public void injectMembers(OnoffSwitch2Fragment feedFragment) {
    injectFragment(feedFragment);
  }

  public static final class Builder {
    private OnoffSwitch2Module feedModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Null is rejected at once with a NullPointerException, so build's own null check only catches
     * a setter that was never called.
     */
    public Builder setFeedModule(OnoffSwitch2Module feedModule) {
      this.feedModule = Preconditions.checkNotNull(feedModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public OnoffSwitch2FragmentInjector build() {
      if (feedModule == null) {
        throw new IllegalStateException(OnoffSwitch2Module.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new OnoffSwitch2ComponentImpl(this);
    }
  }
}
