/*
 * Assembles a SixSeriesScreenActivity's dependencies: the Builder takes a SixSeriesScreenModule
 * and an AppComponent, and inject() builds a SixSeriesScreenPresenter and stores it in the
 * activity. The module supplies feed id, UUID and view, and the AppComponent supplies the two
 * cached API services and the session manager. The presenter's listeners are set up before the
 * activity gets it, and each inject() call builds a fresh presenter.
 */
package com.brirebex.smarthome.wifiapp.device.sixseriesscreen;

import app.di.AppComponent;

import dagger.internal.Preconditions;

import sixseries.SixSeriesScreenComponent;
import sixseries.SixSeriesScreenPresenter;
import sixseries.SixSeriesScreenPresenter_Factory;
import sixseries.SixSeriesScreenPresenter_MembersInjector;

public final class DaggerSixSeriesScreenComponent implements SixSeriesScreenComponent {
  private AppComponent appComponent;

  private SixSeriesScreenModule sixSeriesScreenModule;

  private DaggerSixSeriesScreenComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new presenter per call. Feed id is read directly as a primitive; UUID, view and each
   * AppComponent service pass a null check that throws NullPointerException, so a missing
   * dependency stops injection here.
   */
  private SixSeriesScreenPresenter getSixSeriesScreenPresenter() {
    return injectSixSeriesScreenPresenter(
        SixSeriesScreenPresenter_Factory.newInstance(
            sixSeriesScreenModule.provideFeedId(),
            SixSeriesScreenModule_ProvideUuidFactory.proxyProvideUuid(sixSeriesScreenModule),
            Preconditions.checkNotNull(
                appComponent.getRxFromCachedApiService(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getRxGsonCachedApiService(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getSessionManager(),
                "Cannot return null from a non-@Nullable component method"),
            SixSeriesScreenModule_ProvideViewFactory.proxyProvideView(sixSeriesScreenModule)));
  }

  private void initialize(final Builder builder) {

    this.sixSeriesScreenModule = builder.sixSeriesScreenModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(SixSeriesScreenActivity activity) {
    injectSixSeriesScreenActivity(activity);
  }

  /**
   * Listener setup happens after construction and before the activity sees the presenter, so the
   * activity never holds one without listeners.
   */
  private SixSeriesScreenPresenter injectSixSeriesScreenPresenter(SixSeriesScreenPresenter instance) {
    SixSeriesScreenPresenter_MembersInjector.injectSetupListeners(instance);
    return instance;
  }

  /**
   * Builds the presenter and writes it into the activity; a second call replaces the presenter
   * with a new one.
   */
  private SixSeriesScreenActivity injectSixSeriesScreenActivity(SixSeriesScreenActivity instance) {
    SixSeriesScreenActivity_MembersInjector.injectPresenter(instance, getSixSeriesScreenPresenter());
    return instance;
  }

  public static final class Builder {
    private SixSeriesScreenModule sixSeriesScreenModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming whichever part is missing, checking the module first, so
     * a component is never built with a null module or AppComponent.
     */
    public SixSeriesScreenComponent build() {
      if (sixSeriesScreenModule == null) {
        throw new IllegalStateException(
            SixSeriesScreenModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSixSeriesScreenComponent(this);
    }

    /**
     * Rejects null right away via checkNotNull; the appComponent setter below works the same way,
     * and the last value set wins.
     */
    public Builder sixSeriesScreenModule(SixSeriesScreenModule sixSeriesScreenModule) {
      this.sixSeriesScreenModule = Preconditions.checkNotNull(sixSeriesScreenModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
