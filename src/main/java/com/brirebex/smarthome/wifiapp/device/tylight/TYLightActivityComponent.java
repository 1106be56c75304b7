package com.brirebex.smarthome.wifiapp.device.tylight;

import dagger.internal.Preconditions;

import app.di.AppComponent;

import app.stream.VelleDexInjector;
import app.stream.VelleDexPresenter;
import app.stream.VelleDexPresenterFactory;
import app.stream.TYLightActivityConsumer;

/**
 * Supplies TYLightActivity with a VelleDexPresenter built from the TYLightPresenter's feed id,
 * UUID and view and from services taken from the AppComponent.
 */
public final class TYLightActivityComponent implements TYLightActivityConsumer {
  private TYLightPresenter presenter;
  private AppComponent module;

  private TYLightActivityComponent(Builder builder) {

    init(builder);

  }

  /**
   * A new VelleDexPresenter is built on every call, so each apply() injects a fresh instance. A
   * null service from the AppComponent is rejected with the given message.
   */
  private VelleDexPresenter getVelleDexPresenter() {

    return validate(VelleDexPresenterFactory.create(
        presenter.provideFeedId(),
        TYLightUuidProvider.provideUuid(presenter),
        Preconditions.checkNotNull(module.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(module.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(module.getSessionManager(), "Cannot return null from a non-@Nullable component method"),
        TYLightViewProvider.provideView(presenter)
        ));

  }

  private void init(final Builder builder) {
    this.presenter = builder.presenter;
    this.module = builder.module;

  }

  public static Builder builder() {
    return new Builder();
  }

  private TYLightActivity injectTYLightActivity(TYLightActivity instance) {
    TYLightActivityMembersInjector.injectProvider(instance, getVelleDexPresenter());
    return instance;
  }

  /**
   * The presenter goes through VelleDexInjector before it is returned, so the activity only
   * receives it after that injection.
   */
  private VelleDexPresenter validate(VelleDexPresenter velleDexPresenter) {
    VelleDexInjector.inject(velleDexPresenter);
    return velleDexPresenter;
  }

  @Override
  public void apply(TYLightActivity activity) {
    injectTYLightActivity(activity);
  }

  public static final class Builder {

    // Verifies that all modules are set, and then returns a new component instance.
    public TYLightActivityConsumer build() {
      // Both presenter and module must be set, so a missed setter fails here and not later during
      // injection.
      if (presenter == null) {
        throw new IllegalStateException(TYLightPresenter.class.getCanonicalName()
            + " must be set");
      }
      if (module == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName()
            + " must be set");
      }

      return new TYLightActivityComponent(this);
    }

    /**
     * Setters reject null at once, so build() only has to check for a missing call.
     */
    public Builder setModule(AppComponent module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setPresenter(TYLightPresenter presenter) {
      this.presenter = Preconditions.checkNotNull(presenter);
      return this;
    }

    private TYLightPresenter presenter;
    private AppComponent module;

    private Builder() {
    }
  }
}
