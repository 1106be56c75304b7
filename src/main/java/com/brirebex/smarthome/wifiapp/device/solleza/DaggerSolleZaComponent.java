/*
 * Supplies a SolleZaActivity with a SolleZaPresenter built from a SolleZaModule and an
 * AppComponent, both given through the Builder. build() rejects a missing input, and the
 * constructor copies both into fields. Each inject call creates a new presenter from the module's
 * feed id, UUID and view and from the AppComponent's two API services and session manager. It
 * passes the presenter through SolleZaInjector.inject and stores it in the activity's control
 * field.
 */
package com.brirebex.smarthome.wifiapp.device.solleza;

import app.di.AppComponent;
import dagger.internal.Preconditions;

import solleza.SolleZaComponentView;
import solleza.SolleZaInjector;
import solleza.SolleZaPresenter;
import solleza.SolleZaPresenterFactory;

public final class DaggerSolleZaComponent implements SolleZaComponentView {
  private SolleZaModule module;

  private AppComponent appComponent;

  private DaggerSolleZaComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Arguments are evaluated left to right, so a null UUID, a null view or a null service or
   * session manager throws NullPointerException before SolleZaPresenterFactory.create runs.
   */
  private SolleZaPresenter getSolleZaPresenter() {
    return checkPresenter(
        SolleZaPresenterFactory.create(
            module.provideFeedId(),
            SolleZaUuidProvider.provideUuid(module),
            Preconditions.checkNotNull(appComponent.getRxFromCachedApiService(),"Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(appComponent.getRxGsonCachedApiService(),"Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(appComponent.getSessionManager(),"Cannot return null from a non-@Nullable component method"),
            SolleZaViewProvider.provideView(module)));
  }

  private void initialize(final Builder builder) {

    this.module = Builder.getModule(builder);
    this.appComponent = Builder.getAppComponent(builder);
  }

  /**
   * Nothing is cached, so a second inject on the same activity replaces control with a new
   * presenter.
   */
  private SolleZaActivity injectSolleZaActivity(SolleZaActivity instance) {
    SolleZaActivityInjector.injectPresenter(instance, getSolleZaPresenter());
    return instance;
  }

  @Override
  public void inject(SolleZaActivity activity) {
    injectSolleZaActivity(activity);
  }

  /**
   * SolleZaInjector.inject runs on the presenter before the activity receives it.
   */
  private SolleZaPresenter checkPresenter(SolleZaPresenter presenter) {
    SolleZaInjector.inject(presenter);
    return presenter;
  }

  public static final class Builder {
    private SolleZaModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Returns the SolleZaComponentView interface. A missing input throws IllegalStateException
     * naming its type; the module is checked first, so it is reported when both are missing.
     */
    public SolleZaComponentView build() {
      if (module == null) {
        throw new IllegalStateException(SolleZaModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSolleZaComponent(this);
    }

    static AppComponent getAppComponent(Builder builder) {
      return builder.appComponent;
    }

    static SolleZaModule getModule(Builder builder) {
      return builder.module;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A null is rejected here at the call site rather than later in build().
     */
    public Builder module(SolleZaModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
