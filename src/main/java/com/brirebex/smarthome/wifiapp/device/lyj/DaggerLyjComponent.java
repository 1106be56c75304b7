/*
 * A dependency component whose only job is to fill LyjFragment's presenter field. The Builder
 * collects an LyjModule and an AppComponent, build refuses to proceed unless both are set, and
 * initialize copies them into the component. On inject it combines the module's feed id, uuid and
 * view with the app's two cached API services and session manager through LyjPresenterFactory. It
 * then passes the result to LyjPresenterValidator and writes it into the fragment.
 */
package com.brirebex.smarthome.wifiapp.device.lyj;

import app.di.AppComponent;
import dagger.internal.Preconditions;
import lyjcontract.LyjComponent;
import lyjcontract.LyjPresenter;
import lyjcontract.LyjPresenterFactory;
import lyjcontract.LyjPresenterValidator;

public final class DaggerLyjComponent implements LyjComponent {
  private LyjModule lyjModule;

  private AppComponent appComponent;

  private DaggerLyjComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new presenter is built on every call. Each app service is passed through Preconditions.checkNotNull with the
   * non-null component message before use.
   */
  private LyjPresenter createPresenter() {
    // The uuid and view go through their factories, which throw when the module holds null. The
    // feed id is a primitive long and needs no check.
    return validatePresenter(
        LyjPresenterFactory.create(
            lyjModule.provideFeedId(),
            LyjUuidFactory.provideUuid(lyjModule),
            Preconditions.checkNotNull(
                appComponent.getRxFromCachedApiService(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getRxGsonCachedApiService(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getSessionManager(),
                "Cannot return null from a non-@Nullable component method"),
            LyjViewFactory.provideView(lyjModule)));
  }

  private void initialize(final Builder builder) {
    this.lyjModule = builder.lyjModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(LyjFragment lyjFragment) {
    injectFragment(lyjFragment);
  }

  /**
   * Returns the fragment only for chaining; inject discards the value.
   */
  private LyjFragment injectFragment(LyjFragment fragment) {
    LyjFragmentMembersInjector.injectPresenter(fragment, createPresenter());
    return fragment;
  }

  private LyjPresenter validatePresenter(LyjPresenter presenter) {
    LyjPresenterValidator.validate(presenter);
    return presenter;
  }

  public static final class Builder {
    private LyjModule lyjModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both setters already reject null, so null here only means a setter was never called. The
     * message names the missing type's canonical class name.
     */
    public LyjComponent build() {
      if (lyjModule == null) {
        throw new IllegalStateException(LyjModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLyjComponent(this);
    }

    public Builder lyjModule(LyjModule lyjModule) {
      this.lyjModule = Preconditions.checkNotNull(lyjModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
