/*
 * Builds a Switches6Presenter for a Switches6Fragment from two inputs the Builder must receive
 * before build: a Switches6Module holding the view, feed id and uuid, and an AppComponent
 * supplying the two API services and the session manager. Each inject call creates a new
 * presenter, runs its setupListeners, then stores it in the fragment.
 */
package com.brirebex.smarthome.wifiapp.device.switches6;

import app.di.AppComponent;

import dagger.internal.Preconditions;

public final class Switches6Component implements Switches6Injector {
  private Switches6Module module;

  private AppComponent applicationComponent;

  private Switches6Component(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Copies both builder fields. build has already rejected a missing value for either, so later
   * calls can dereference them.
   */
  private void initialize(final Builder builder) {

    this.module = builder.module;
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(Switches6Fragment switches6Fragment) {
    injectFragment4(switches6Fragment);
  }

  private Switches6Fragment injectFragment4(Switches6Fragment instance) {
     Switches6PresenterInjector.injectPresenter(instance, createPresenter());
     return instance;
  }

  private Switches6Presenter createPresenter() {
     // Arguments follow the presenter constructor's order: feed id, uuid, the two cached API
     // services, session manager, view. A null from any AppComponent getter, or from the uuid or
     // view provider, stops construction with a NullPointerException carrying the quoted message.
     return validatePresenter(Switches6PresenterFactory.newPresenter(module.provideFeedId(), Switches6UuidProvider.provideUuid(module), Preconditions.checkNotNull(applicationComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"), Switches6ViewProvider.provideView(module)));
  }

  /**
   * setupListeners runs here, before the presenter is handed to the fragment.
   */
  private Switches6Presenter validatePresenter(Switches6Presenter instance) {
     Switches6ListenerInvoker.invokeSetupListeners(instance);
     return instance;
  }

  public static final class Builder {
    private Switches6Module module;

    private AppComponent applicationComponent;

    private Builder() {
    }

    /**
     * Both inputs are mandatory. A missing one fails with an IllegalStateException naming its
     * class instead of producing a component with a null field.
     */
    public Switches6Injector build() {
      if (module == null) {
        throw new IllegalStateException(Switches6Module.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new Switches6Component(this);
    }

    public Builder module(Switches6Module module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
