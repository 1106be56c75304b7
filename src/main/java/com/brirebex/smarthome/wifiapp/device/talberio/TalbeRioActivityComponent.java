/*
 * Injects a TalbeRioActivity with a new CurtainPresenter. Presenter arguments come from a
 * TalbeRioModule and services come from an AppComponent. The Builder rejects null in its setters
 * and throws in build() if either part is unset. Each injectActivity call builds a fresh
 * presenter, runs its own member injection, then stores it through
 * TalbeRioActivity_MembersInjector.
 */
package com.brirebex.smarthome.wifiapp.device.talberio;

import talberio.CurtainActivityInjector;
import talberio.CurtainPresenter;
import talberio.CurtainPresenterFactory;
import talberio.CurtainPresenterMembersInjector;

import app.di.AppComponent;

import dagger.internal.Preconditions;

/**
 * Injects a CurtainPresenter into TalbeRioActivity, built from a TalbeRioModule and an
 * AppComponent that both must be set before build().
 */
public final class TalbeRioActivityComponent implements CurtainActivityInjector {
  private TalbeRioModule module;

  private AppComponent appComponent;

  private TalbeRioActivityComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.module = builder.module;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void injectActivity(TalbeRioActivity activity) {
    // No presenter is cached, so injecting the same activity twice replaces its presenter with a
    // new instance.
    injectActivity2(activity);
  }

  private TalbeRioActivity injectActivity2(TalbeRioActivity instance) {
    TalbeRioActivity_MembersInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  private CurtainPresenter createPresenter() {
    // Arguments are passed in this order: feed id, UUID, two API services, session manager, view.
    // The UUID, view and the three AppComponent results are each null-checked, and a null makes
    // injection throw NullPointerException.
    return validatePresenter(CurtainPresenterFactory.create(module.provideFeedId(), TalbeRioModule_ProvideUuidFactory.provideUuid(module), Preconditions.checkNotNull(appComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"), TalbeRioModule_ProvideViewFactory.provideView(module)));
  }

  private CurtainPresenter validatePresenter(CurtainPresenter presenter) {
    // The presenter gets its own member injection before the activity sees it.
    CurtainPresenterMembersInjector.injectMembers(presenter);
    return presenter;
  }

  public static final class Builder {
    private TalbeRioModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public CurtainActivityInjector build() {
      // Both checks run at build time. A Builder with a missing part never yields a component.
      if (module == null)  {
        throw new IllegalStateException(TalbeRioModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null)  {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new TalbeRioActivityComponent(this);
    }

    public Builder setModule(TalbeRioModule module) {
      // Passing null throws at once rather than at build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
