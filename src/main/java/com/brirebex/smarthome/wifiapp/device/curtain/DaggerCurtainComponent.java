/*
 * Builds a CurtainPresenter for a CurtainActivity and assigns it to the activity. The Builder must
 * receive both a CurtainModule and an AppComponent before build. injectActivity then creates a
 * presenter from the module's feed ID, UUID and view plus three services from the AppComponent. It
 * runs the presenter's member injection and stores the presenter on the activity. Each
 * injectActivity call produces a new presenter.
 */
package com.brirebex.smarthome.wifiapp.device.curtain;

import curtain.CurtainComponent;
import curtain.CurtainPresenter;
import curtain.CurtainPresenterFactory;
import curtain.CurtainPresenterMembersInjector;

import app.di.AppComponent;
import dagger.internal.Preconditions;

public final class DaggerCurtainComponent implements CurtainComponent {
  private CurtainModule curtainModule;

  private AppComponent appComponent;

  private DaggerCurtainComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Factory argument order is feed ID, UUID, the two cached API services, session manager, view. A
   * null from any AppComponent getter throws a NullPointerException here.
   */
  private CurtainPresenter getCurtainPresenter() {
    return injectCurtainPresenter(
        CurtainPresenterFactory.newInstance(
            curtainModule.provideFeedId(),
            CurtainUuidFactory.proxyProvideUuid(curtainModule),
            Preconditions.checkNotNull(
                appComponent.getRxFromCachedApiService(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getRxGsonCachedApiService(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getSessionManager(),
                "Cannot return null from a non-@Nullable component method"),
            CurtainViewFactory.proxyProvideView(curtainModule)));
  }

  /**
   * Copies the Builder's parts once; build has already checked that neither is null.
   */
  private void initialize(final Builder builder) {
    this.curtainModule = builder.curtainModule;
    this.appComponent = builder.appComponent;
  }

  private CurtainActivity injectCurtainActivity(CurtainActivity instance) {
    // The presenter is fully built and member-injected before it reaches the activity.
    CurtainActivityMembersInjector.injectPresenter(instance, getCurtainPresenter());
    return instance;
  }

  private CurtainPresenter injectCurtainPresenter(CurtainPresenter instance) {
    CurtainPresenterMembersInjector.injectMembers(instance);
    return instance;
  }

  @Override
  public void injectActivity(CurtainActivity activity) {
    injectCurtainActivity(activity);
  }

  public static final class Builder {
    private CurtainModule curtainModule;

    private AppComponent appComponent;

    private Builder() {}

    public CurtainComponent build() {
      // Missing parts fail here with the class name, rather than later inside getCurtainPresenter.
      if (curtainModule == null) {
        throw new IllegalStateException(CurtainModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCurtainComponent(this);
    }

    public Builder curtainModule(CurtainModule curtainModule) {
      // Null is rejected at once with a NullPointerException.
      this.curtainModule = Preconditions.checkNotNull(curtainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
