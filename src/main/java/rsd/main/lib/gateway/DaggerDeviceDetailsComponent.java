/*
 * Dagger component that injects a DeviceDetailsActivity with a new DeviceDetailsPresenter. The
 * Builder must receive both a DeviceDetailsPresenterModule and an AppComponent before build(),
 * which copies them into the component. Each inject call builds a fresh presenter and sets it on
 * the activity. The presenter is built from the module's feed id, UUID and contract view, plus the
 * app component's two API services and its session manager. Its member injection step runs before
 * the activity receives it.
 */
package rsd.main.lib.gateway;

import app.di.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerDeviceDetailsComponent implements DeviceDetailsComponent {
  private DeviceDetailsPresenterModule deviceDetailsPresenterModule;

  private AppComponent baseAppComponent;

  private DaggerDeviceDetailsComponent(Builder builder) {
    initialize(builder);

  }

  /**
   * Throws NullPointerException with the given message if the app component returns null for
   * either API service or the session manager.
   */
  private DeviceDetailsPresenter getDeviceDetailsPresenter() {
    return injectDeviceDetailsPresenter(DeviceDetailsPresenter_Factory.newDeviceDetailsPresenter(deviceDetailsPresenterModule.provideFeedId(), DeviceDetailsPresenterModule_ProvideUUIDFactory.proxyProvideUUID(deviceDetailsPresenterModule), Preconditions.checkNotNull(baseAppComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(baseAppComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(baseAppComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"), DeviceDetailsPresenterModule_ProvideDeviceConractViewFactory.proxyProvideDeviceConractView(deviceDetailsPresenterModule)));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.deviceDetailsPresenterModule = builder.getDeviceDetailsPresenterModule();
    this.baseAppComponent = builder.getBaseAppComponent();
  }

  private DeviceDetailsActivity injectDeviceDetailsActivity(DeviceDetailsActivity instance) {
    DeviceDetailsActivity_MembersInjector.injectMDetailsPresenter(instance, getDeviceDetailsPresenter());
    return instance;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(DeviceDetailsActivity detailsActivity) {
    injectDeviceDetailsActivity(detailsActivity);
  }

  /**
   * Runs the presenter's member injection right after construction, so it is done before the
   * activity gets the presenter.
   */
  private DeviceDetailsPresenter injectDeviceDetailsPresenter(DeviceDetailsPresenter instance) {
    DeviceDetailsPresenter_MembersInjector.injectSetupListeners(instance);
    return instance;
  }

  public static final class Builder {
    private DeviceDetailsPresenterModule deviceDetailsPresenterModule;

    private AppComponent baseAppComponent;

    private Builder() {
    }

    /**
     * Both setters already reject null, so these checks catch only a setter that was never called.
     */
    public DeviceDetailsComponent build() {
      if (deviceDetailsPresenterModule == null) {
        throw new IllegalStateException(DeviceDetailsPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (baseAppComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDeviceDetailsComponent(this);
    }

    public Builder deviceDetailsPresenterModule(
        DeviceDetailsPresenterModule deviceDetailsPresenterModule) {
      // Rejects null here, at the call, rather than later in build().
      this.deviceDetailsPresenterModule = Preconditions.checkNotNull(deviceDetailsPresenterModule);
      return this;
    }

    public Builder baseAppComponent(AppComponent baseAppComponent) {
      this.baseAppComponent = Preconditions.checkNotNull(baseAppComponent);
      return this;
    }

    private DeviceDetailsPresenterModule getDeviceDetailsPresenterModule() {
      return deviceDetailsPresenterModule;
    }

    private AppComponent getBaseAppComponent() {
      return baseAppComponent;
    }
  }
}
