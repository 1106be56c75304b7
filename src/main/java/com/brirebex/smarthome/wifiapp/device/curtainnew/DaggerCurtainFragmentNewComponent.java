/*
 * Builds a CurtainPresenter for a CurtainFragmentNew and assigns it to the fragment's presenter
 * field. The Builder needs a CurtainFragmentNewModule and an AppComponent before build. inject
 * creates a presenter from the module's feed ID, UUID and view plus three services from the
 * AppComponent. It runs the presenter's member injection and stores the presenter on the fragment.
 * CurtainFragmentNew.initInject builds a fresh component on every call, so each call yields a new
 * presenter.
 */
package com.brirebex.smarthome.wifiapp.device.curtainnew;

import app.di.AppComponent;

import app.curtain.CurtainFragmentInjector;
import app.curtain.CurtainPresenter;
import app.curtain.CurtainPresenterFactory;
import app.curtain.CurtainPresenterMembersInjector;
import dagger.internal.Preconditions;

public final class DaggerCurtainFragmentNewComponent implements CurtainFragmentInjector {
  private CurtainFragmentNewModule curtainFragmentModule;

  private AppComponent appComponent;

  private DaggerCurtainFragmentNewComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Arguments go to the factory in this order: feed ID, UUID, the two cached API services, session
   * manager, view. A null from any AppComponent getter throws a NullPointerException here.
   */
  private CurtainPresenter getCurtainPresenter() {
    return injectCurtainPresenter(
        CurtainPresenterFactory.newInstance(
            curtainFragmentModule.provideFeedId(),
            CurtainFragmentNewUuidFactory.proxyProvideUuid(curtainFragmentModule),
            Preconditions.checkNotNull(
                appComponent.getRxFromCachedApiService(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getRxGsonCachedApiService(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getSessionManager(),
                "Cannot return null from a non-@Nullable component method"),
            CurtainFragmentNewViewFactory.proxyProvideView(curtainFragmentModule)));
  }

  /**
   * Copies the Builder's parts once; build has already checked that neither is null.
   */
  private void initialize(final Builder builder) {
    this.curtainFragmentModule = builder.curtainFragmentModule;
    this.appComponent = builder.appComponent;
  }

  private CurtainFragmentNew injectCurtainFragmentNew(CurtainFragmentNew instance) {
    // The presenter is fully built and member-injected before it is assigned to the fragment.
    CurtainFragmentNewMembersInjector.injectPresenter(instance, getCurtainPresenter());
    return instance;
  }

  private CurtainPresenter injectCurtainPresenter(CurtainPresenter instance) {
    CurtainPresenterMembersInjector.injectMembers(instance);
    return instance;
  }

  @Override
  public void inject(CurtainFragmentNew curtainFragment) {
    injectCurtainFragmentNew(curtainFragment);
  }

  public static final class Builder {
    private CurtainFragmentNewModule curtainFragmentModule;

    private AppComponent appComponent;

    private Builder() {}

    public CurtainFragmentInjector build() {
      // Missing parts fail here with the class name, rather than later inside getCurtainPresenter.
      if (curtainFragmentModule == null) {
        throw new IllegalStateException(CurtainFragmentNewModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCurtainFragmentNewComponent(this);
    }

    public Builder curtainFragmentModule(CurtainFragmentNewModule curtainFragmentModule) {
      // Null is rejected at once with a NullPointerException.
      this.curtainFragmentModule = Preconditions.checkNotNull(curtainFragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
