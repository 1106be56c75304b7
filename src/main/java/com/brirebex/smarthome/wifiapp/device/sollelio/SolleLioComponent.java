/*
 * Wires a SolleLioPresenter into SolleLioActivity. The Builder takes a SolleLioModule and an
 * AppComponent, and both are required. Each inject call creates a new presenter from the module's
 * feed id, uuid and view plus three services from the AppComponent. It then runs
 * injectSetupListeners on that presenter and hands it to the activity through
 * SolleLioActivityMembersInjector.
 */
package com.brirebex.smarthome.wifiapp.device.sollelio;

import app.di.AppComponent;

import app.sollelio.SolleLioInjector;
import app.sollelio.SolleLioPresenter;
import app.sollelio.SolleLioPresenter_Factory;
import app.sollelio.SolleLioPresenter_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Builds SolleLioPresenter for one activity from a SolleLioModule and the app-wide AppComponent.
 */
public final class SolleLioComponent implements SolleLioInjector {
  private SolleLioModule module;

  private AppComponent appComponent;

  private SolleLioComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.module = builder.module;
    this.appComponent = builder.appComponent;
  }

  /**
   * Each app service is checked for null and fails with NullPointerException before it reaches the
   * presenter. The uuid and view are checked the same way inside their factories, while the feed
   * id comes straight from the module.
   */
  private SolleLioPresenter createPresenter() {
    return checkPresenter(
        SolleLioPresenter_Factory.newInstance(
            module.provideFeedId(),
            SolleLioModule_ProvideUUIDFactory.provideUuid(module),
            Preconditions.checkNotNull(
                appComponent.getRxFromCachedApiService(),
                "Cannot return null from a non-@Nullable component method"
            ),
            Preconditions.checkNotNull(
                appComponent.getRxGsonCachedApiService(),
                "Cannot return null from a non-@Nullable component method"
            ),
            Preconditions.checkNotNull(
                appComponent.getSessionManager(),
                "Cannot return null from a non-@Nullable component method"
            ),
            SolleLioModule_ProvideViewFactory.provideView(module)
        )
    );
  }

  private SolleLioActivity injectActivity(SolleLioActivity instance) {
    SolleLioActivityMembersInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  /**
   * Runs injectSetupListeners on the new presenter before it is returned for injection.
   */
  private SolleLioPresenter checkPresenter(SolleLioPresenter presenter) {
    SolleLioPresenter_MembersInjector.injectSetupListeners(presenter);
    return presenter;
  }

  @Override
  public void inject(SolleLioActivity activity) {
    injectActivity(activity);
  }

  public static final class Builder {
    private SolleLioModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A missing part throws IllegalStateException naming its class.
     */
    public SolleLioInjector build() {
      if (module == null) {
        throw new IllegalStateException(SolleLioModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new SolleLioComponent(this);
    }

    /**
     * The setters reject null at once, so build only has to catch parts that were never set.
     */
    public Builder module(SolleLioModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
