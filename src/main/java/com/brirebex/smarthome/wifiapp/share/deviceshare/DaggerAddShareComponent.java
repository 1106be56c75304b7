/*
 * Builds a ShareDevicePresenter for AddShareActivity from an AppComponent2 and a ShareViewModule,
 * both supplied through the Builder. Both builder setters must be called before build().
 * initialize copies the two dependencies into fields. Each inject call then creates a fresh
 * presenter and passes it to AddShareActivity_MembersInjector.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import app.di.AppComponent2;

import dagger.internal.Preconditions;

public final class DaggerAddShareComponent implements AddShareComponent {
  private AppComponent2 appComponent;

  private ShareViewModule shareViewModule;

  private DaggerAddShareComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call creates a new presenter. It combines the app component's API service, rejected with
   * an exception if null, with the view held by the module.
   */
  private ShareDevicePresenter providePresenter() {
    return new ShareDevicePresenter(
        Preconditions.checkNotNull(
            appComponent.getRxGsonCachedApiService(),
            "Cannot return null from a non-@Nullable component method"),
        ShareViewModule_ProvideViewFactory.provideView(shareViewModule));
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.shareViewModule = builder.shareViewModule;
  }

  @Override
  public void inject(AddShareActivity activity) {
    injectActivity(activity);
  }

  private AddShareActivity injectActivity(AddShareActivity instance) {
    AddShareActivity_MembersInjector.injectPresenter(instance, providePresenter());
    return instance;
  }

  public static final class Builder {
    private ShareViewModule shareViewModule;

    private AppComponent2 appComponent;

    private Builder() {
    }

    /**
     * A missing module or app component is caught here. Either one aborts the build with an
     * IllegalStateException that names the missing class.
     */
    public AddShareComponent build() {
      if (shareViewModule == null) {
        throw new IllegalStateException(ShareViewModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddShareComponent(this);
    }

    public Builder shareViewModule(ShareViewModule shareViewModule) {
      this.shareViewModule = Preconditions.checkNotNull(shareViewModule);
      return this;
    }

    public Builder appComponent(AppComponent2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
