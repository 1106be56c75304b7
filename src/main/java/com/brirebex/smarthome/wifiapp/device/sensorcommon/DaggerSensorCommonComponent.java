/*
 * Wires a SensorCommonPresenter into a SensorCommonFragment from two inputs, a SensorCommonModule
 * and an AppComponent, both handed in through the Builder. build() refuses to create the component
 * until both are set, and the constructor copies them into fields. Each injectFragment call builds
 * a fresh presenter. The feed id, UUID and view come from the module, and the two API services and
 * the session manager come from the AppComponent. setupListeners then runs on the presenter before
 * it is assigned to the fragment.
 */
package com.brirebex.smarthome.wifiapp.device.sensorcommon;

import app.di.AppComponent;
import dagger.internal.Preconditions;

public final class DaggerSensorCommonComponent implements SensorCommonComponent {
  private SensorCommonModule module;

  private AppComponent appComponent;

  private DaggerSensorCommonComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Arguments are evaluated left to right, so a null UUID, a null view or a null from any
   * AppComponent getter throws a NullPointerException with the given message before the presenter
   * is constructed.
   */
  private SensorCommonPresenter getSensorCommonPresenter() {
    return checkPresenter(
        SensorCommonPresenterFactory.newInstance(
            module.provideFeedId(),
            SensorCommonUuidProvider.provideUuid(module),
            Preconditions.checkNotNull(appComponent.getRxFromCachedApiService(),"Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(appComponent.getRxGsonCachedApiService(),"Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(appComponent.getSessionManager(),"Cannot return null from a non-@Nullable component method"),
            SensorCommonViewProvider.provideView(module)));
  }

  /**
   * Only reached from build(), after both values were checked non-null.
   */
  private void initialize(final Builder builder) {

    this.module = Builder.getModule(builder);
    this.appComponent = Builder.getAppComponent(builder);
  }

  /**
   * Nothing is cached, so injecting the same fragment twice replaces its presenter with a new one
   * whose listeners were set up again.
   */
  private SensorCommonFragment injectSensorCommonFragment(SensorCommonFragment instance) {
    SensorCommonFragmentInjector.injectPresenter(instance, getSensorCommonPresenter());
    return instance;
  }

  @Override
  public void injectFragment(SensorCommonFragment fragment) {
    injectSensorCommonFragment(fragment);
  }

  /**
   * The presenter's listeners are set up here, before the fragment can see it.
   */
  private SensorCommonPresenter checkPresenter(SensorCommonPresenter presenter) {
    SensorCommonPresenterInjector.injectMembers(presenter);
    return presenter;
  }

  public static final class Builder {
    private SensorCommonModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming the missing type. For example, when only module(...) was
     * called, the message ends in "AppComponent must be set"; the module is checked first, so it
     * is reported when both are missing.
     */
    public SensorCommonComponent build() {
      if (module == null) {
        throw new IllegalStateException(SensorCommonModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSensorCommonComponent(this);
    }

    static AppComponent getAppComponent(Builder builder) {
      return builder.appComponent;
    }

    static SensorCommonModule getModule(Builder builder) {
      return builder.module;
    }

    /**
     * A null is rejected here at the call site rather than later in build().
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder module(SensorCommonModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
