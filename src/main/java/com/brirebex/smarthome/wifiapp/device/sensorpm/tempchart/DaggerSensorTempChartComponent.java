/*
 * Assembles a SensorTempChartFragment's dependencies: the Builder collects a SensorTempChartModule
 * and an AppComponent, and inject() then builds a SensorTempPresenter and stores it in the
 * fragment. The presenter gets its feed id, UUID and view from the module and its two API services
 * and session manager from the AppComponent. After construction its listeners are set up, and only
 * then is it handed to the fragment. Nothing is cached, so each inject() call makes a new
 * presenter.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.tempchart;

import app.di.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerSensorTempChartComponent implements SensorTempChartComponent {
  private AppComponent appComponent;

  private SensorTempChartModule sensorTempChartModule;

  private DaggerSensorTempChartComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter on every call. The feed id is a primitive long taken straight from the
   * module, while the UUID and view go through factory helpers that throw NullPointerException on
   * null. Each AppComponent service is null-checked the same way, so a missing service fails here
   * rather than inside the presenter.
   */
  private SensorTempPresenter getSensorTempPresenter() {
    return injectSensorTempPresenter(
      SensorTempPresenter_Factory.newInstance(
        sensorTempChartModule.provideFeedId(),
        SensorTempChartModule_ProvideUuidFactory.proxyProvideUuid(sensorTempChartModule),
        Preconditions.checkNotNull(
          appComponent.getRxFromCachedApiService(),
          "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
          appComponent.getRxGsonCachedApiService(),
          "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
          appComponent.getSessionManager(),
          "Cannot return null from a non-@Nullable component method"),
        SensorTempChartModule_ProvideViewFactory.proxyProvideView(sensorTempChartModule)));
  }

  private void initialize(final Builder builder) {

    this.sensorTempChartModule = builder.sensorTempChartModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(SensorTempChartFragment fragment) {
    injectSensorTempChartFragment(fragment);
  }

  /**
   * Runs setupListeners on the new presenter before the fragment receives it.
   */
  private SensorTempPresenter injectSensorTempPresenter(SensorTempPresenter instance) {
    SensorTempPresenter_MembersInjector.injectSetupListeners(instance);
    return instance;
  }

  private SensorTempChartFragment injectSensorTempChartFragment(SensorTempChartFragment instance) {
    SensorTempChartFragment_MembersInjector.injectPresenter(instance, getSensorTempPresenter());
    return instance;
  }

  public static final class Builder {
    private SensorTempChartModule sensorTempChartModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both parts are required: a Builder missing either one throws IllegalStateException here
     * instead of failing later during injection.
     */
    public SensorTempChartComponent build() {
      if (sensorTempChartModule == null) {
        throw new IllegalStateException(
            SensorTempChartModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSensorTempChartComponent(this);
    }

    /**
     * A null module is rejected at once by checkNotNull with a NullPointerException, and the
     * appComponent setter below does the same; calling a setter twice keeps the last value.
     */
    public Builder sensorTempChartModule(SensorTempChartModule sensorTempChartModule) {
      this.sensorTempChartModule = Preconditions.checkNotNull(sensorTempChartModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
