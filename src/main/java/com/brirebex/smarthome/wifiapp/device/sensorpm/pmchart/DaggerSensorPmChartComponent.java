/*
 * Builds a presenter for the PM chart fragment from a module and an app component, then stores it
 * on the fragment. Both inputs must be given to the builder before build(), which refuses to run
 * if either is missing. Each inject call makes a new presenter. It takes the feed id, UUID and
 * view from the module, and the two API services and the session manager from the app component.
 * It then runs the presenter's listener setup before handing the presenter to the fragment.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.pmchart;

import app.di.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerSensorPmChartComponent implements SensorPmChartComponent {
  private AppComponent appComponent;

  private SensorPmChartModule module;

  private DaggerSensorPmChartComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private SensorPmChartPresenter createPresenter() {
    // Each object argument is checked for null; the feed id is a primitive and is not. A null
    // service or session manager from the app component fails here with NullPointerException,
    // before the presenter is constructed.
    return initializePresenter(SensorPmChartPresenterFactory.newInstance(module.provideFeedId(),SensorPmChartUuidFactory.provideUuid(module),Preconditions.checkNotNull(appComponent.getRxFromCachedApiService(),"Cannot return null from a non-@Nullable component method"),Preconditions.checkNotNull(appComponent.getRxGsonCachedApiService(),"Cannot return null from a non-@Nullable component method"),Preconditions.checkNotNull(appComponent.getSessionManager(),"Cannot return null from a non-@Nullable component method"),SensorPmChartViewFactory.provideView(module)));
  }

  private SensorPmChartPresenter initializePresenter(SensorPmChartPresenter instance) {
    // Listener setup runs only after the constructor has finished, so setupListeners sees the
    // fully built presenter.
    SensorPmChartPresenterInitializer.initialize(instance);
    return instance;
  }

  private void initialize(final Builder builder) {
    this.module = builder.module;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(SensorPmChartFragment fragment) {
    injectSensorPmChartFragment(fragment);
  }

  private SensorPmChartFragment injectSensorPmChartFragment(SensorPmChartFragment instance) {
    SensorPmChartFragmentMembersInjector.injectMembers(instance, createPresenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private SensorPmChartModule module;

    private Builder() {}

    public SensorPmChartComponent build() {
      // The module is checked first, so when neither input was set the error names the module.
      if (module == null) {
        throw new IllegalStateException(SensorPmChartModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSensorPmChartComponent(this);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setModule(SensorPmChartModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
